// Stand-in for the internal memoizing Supplier: asks the delegate once.
package suppliers;

public class MemoizingSupplier<T> implements Supplier<T> {
    public final Supplier<T> delegate;
    private boolean done;
    private T value;

    public MemoizingSupplier(Supplier<T> delegate) {
        this.delegate = delegate;
    }

    public synchronized T get() {
        if (!done) {
            value = delegate.get();
            done = true;
        }
        return value;
    }
}
