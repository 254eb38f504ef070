// Stand-in for RxHttp's form request: collects parameters, POSTs them with HttpURLConnection on RxJava's io
// scheduler and parses the JSON answer with Gson.
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Each subscription to asClass sends the form as it stands at that moment, so later add calls
 * change later requests. A non-2xx status, or a body that Gson maps to null, ends the stream with
 * an IOException.
 */
public class RxHttpFormParam {
    private final String url;
    private final StringBuilder form = new StringBuilder();

    RxHttpFormParam(String url) {
        this.url = url;
    }

    public RxHttpFormParam add(String key, Object value) {
        if (form.length() > 0) {
            form.append('&');
        }
        form.append(URLEncoder.encode(key, StandardCharsets.UTF_8)).append('=')
                .append(URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8));
        return this;
    }

    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.fromCallable(() -> post(type)).subscribeOn(Schedulers.io());
    }

    private <T> T post(Class<T> type) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(3000);
            conn.setReadTimeout(3000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = conn.getResponseCode();
            if (status < 200 || status > 299) {
                throw new IOException("HTTP " + status + " from " + url);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                in.transferTo(body);
            }
            T answer = new Gson().fromJson(body.toString(StandardCharsets.UTF_8), type);
            if (answer == null) {
                throw new IOException("empty answer from " + url);
            }
            return answer;
        } finally {
            conn.disconnect();
        }
    }
}
