// Stand-in for the async library's event loop.
package async;

public interface EventLoop {
    void post(Runnable runnable);

    void postDelayed(Runnable runnable, long delayMillis);
}
