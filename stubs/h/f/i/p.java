// Stand-in for RxHttp's entry point: a form POST to the server set by setBaseUrl plus a relative path.
package h.f.i;

public class p {
    private static String baseUrl;

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static r n(String path) {
        return new r(baseUrl + path);
    }
}
