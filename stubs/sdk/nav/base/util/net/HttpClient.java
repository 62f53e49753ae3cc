package sdk.nav.base.util.net;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import locus.core.sdk.base.net.NetManager;
import locus.core.sdk.base.net.NetResult;

/**
 * Stand-in for the navigation SDK's HTTP client (not served here): POSTs each request on a
 * background thread and hands the result to the callback on the main thread.
 */
public class HttpClient {
    private static final HttpClient INSTANCE = new HttpClient();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    public void send(final int seq, final HttpRequest request, final NetManager.NetCallback callback) {
        executor.execute(() -> {
            NetResult result = new NetResult();
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
                int timeout = request.timeout > 0 ? request.timeout : 15000;
                connection.setConnectTimeout(timeout);
                connection.setReadTimeout(timeout);
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", request.contentType);
                if (request.bodyType == 1) {
                    connection.setRequestProperty("Content-Encoding", "gzip");
                }
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.body);
                }
                result.success = connection.getResponseCode() / 100 == 2;
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = result.success ? connection.getInputStream() : connection.getErrorStream()) {
                    if (in != null) {
                        in.transferTo(body);
                    }
                }
                result.data = new String(body.toByteArray(), StandardCharsets.UTF_8);
            } catch (Exception e) {
                result.success = false;
                result.data = "";
            }
            new Handler(Looper.getMainLooper()).post(() -> callback.onNetResult(seq, result));
        });
    }
}
