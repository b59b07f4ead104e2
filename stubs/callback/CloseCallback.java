// Stand-in for the async library's end-of-stream callback.
package callback;

public interface CloseCallback {
    void onClosed(Exception exception);
}
