// Stand-in for the HTTP client library's settable future: completes once and tells its callback.
package futures;

import async.Callback;
import async.Converter;

public class ResponseTask<T> implements ResponseFuture<T>, Task<T> {
    private boolean done;
    private Exception exception;
    private T result;
    private Callback callback;

    /**
     * Does nothing, since this stub has no cancellation, whereas the library's futures can be
     * cancelled before they complete.
     */
    public void onCancel() {
    }

    public void succeed(T value) {
        complete(null, value);
    }

    public void fail(Exception e) {
        complete(e, null);
    }

    private void complete(Exception e, T value) {
        if (done) return;
        done = true;
        exception = e;
        result = value;
        if (callback != null) callback.onCompleted(e, value);
    }

    public void addCallback(Callback callback) {
        this.callback = callback;
        if (done) callback.onCompleted(exception, result);
    }

    // A task completing with the converter's answer for this task's result.
    public <R> ResponseTask<R> map(Converter converter) {
        ResponseTask<R> next = new ResponseTask<>();
        addCallback((e, value) -> {
            if (e != null) {
                next.fail(e);
                return;
            }
            try {
                next.succeed((R) converter.convert(value));
            } catch (Exception failure) {
                next.fail(failure);
            }
        });
        return next;
    }
}
