// Stand-in for the async library's completion callback.
package async;

public interface Callback {
    void onCompleted(Exception exception, Object content);
}
