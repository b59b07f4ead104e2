// Stand-in for the internal memoizing Supplier: asks the delegate once.
package z3;

public class d5_2<T> implements b5_2<T> {
    public final b5_2<T> a;
    private boolean done;
    private T value;

    public d5_2(b5_2<T> delegate) {
        a = delegate;
    }

    public synchronized T a() {
        if (!done) {
            value = a.a();
            done = true;
        }
        return value;
    }
}
