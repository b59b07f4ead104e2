// Stand-in for the HTTP client library's streaming request: a GET over HttpURLConnection on a
// background thread; chunks and the end are delivered on the main looper.
package streams;

import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.Arrays;

import listeners.ErrorListener;
import listeners.SuccessListener;

public class Request {
    public final String url;
    public final String key;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SuccessListener successListener;
    private ErrorListener errorListener;
    private volatile boolean closed;

    // key is the charset name of the body, null for UTF-8.
    public Request(String url, String key) {
        this.url = url;
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void addSuccessListener(SuccessListener listener) {
        successListener = listener;
    }

    public void addErrorListener(ErrorListener listener) {
        errorListener = listener;
    }

    public void close() {
        closed = true;
    }

    public void send() {
        new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[8192];
                    for (int n; !closed && (n = in.read(buffer)) != -1; ) {
                        Response chunk = new Response();
                        chunk.data = ByteBuffer.wrap(Arrays.copyOf(buffer, n));
                        deliver(() -> successListener.onSuccess(this, chunk));
                    }
                }
                deliver(() -> errorListener.onError(null));
            } catch (Exception e) {
                deliver(() -> errorListener.onError(e));
            } finally {
                if (connection != null) connection.disconnect();
            }
        }).start();
    }

    private void deliver(Runnable step) {
        mainHandler.post(() -> {
            if (!closed) step.run();
        });
    }
}
