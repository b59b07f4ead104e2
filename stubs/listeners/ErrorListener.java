// Stand-in for the HTTP client library's end listener: null means the body ended normally.
package listeners;

public interface ErrorListener {
    void onError(Exception exception);
}
