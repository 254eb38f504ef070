#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied
# to target/aars, puts their classes where javac, kotlinc and the tests see them, packs the app's
# and the AARs' resources and the assets with Debian's aapt, and writes the R classes and the
# Robolectric test config.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGE=com.study.education.learning
R_DIR=$T/generated-sources/r

rm -rf "$T/aar" "$R_DIR"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$R_DIR"

res_args=()
lib_packages=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  unzip -qo "$aar" -d "$dir"
  dest=$T/classes
  case $name in monitor-*|espresso-idling-resource-*) dest=$T/test-classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$dest" -x 'META-INF/*' 2>/dev/null || true
  done
  if [ -d "$dir/res" ]; then
    # aapt v1 rejects <id name="x"/> and a format on android: attrs inside a styleable.
    find "$dir/res" -path '*values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]+")[[:space:]]+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]+")#<attr \1#g'
    res_args+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    lib_packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$FRAMEWORK" -F "$T/resources.apk" -J "$R_DIR"

# aapt refuses non-ASCII asset names (the code names json/成人自考教程.json), so the assets are
# added to the apk here; media stay uncompressed so that AssetManager.openFd can read them.
python3 - "$T/resources.apk" <<'PY'
import os, sys, zipfile
with zipfile.ZipFile(sys.argv[1], "a") as apk:
    for root, _, files in os.walk("src/main/assets"):
        for name in sorted(files):
            path = os.path.join(root, name)
            stored = name.endswith((".mp4", ".png"))
            apk.write(path, "assets/" + os.path.relpath(path, "src/main/assets"),
                      zipfile.ZIP_STORED if stored else zipfile.ZIP_DEFLATED)
PY

# The app's R keeps final ids; its inner classes are opened so that each library's R can extend them.
app_r=$R_DIR/${APP_PACKAGE//.//}/R.java
sed -i 's/public static final class/public static class/' "$app_r"
kinds=$(sed -n -E 's/^    public static class ([a-z_]+) \{/\1/p' "$app_r")
for pkg in "${lib_packages[@]}"; do
  [ "$pkg" = "$APP_PACKAGE" ] && continue
  out=$R_DIR/${pkg//.//}/R.java
  mkdir -p "$(dirname "$out")"
  {
    echo "package $pkg;"
    echo "public final class R {"
    for k in $kinds; do echo "  public static class $k extends $APP_PACKAGE.R.$k {}"; done
    echo "}"
  } > "$out"
done

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.apk
android_custom_package=$APP_PACKAGE
EOF
