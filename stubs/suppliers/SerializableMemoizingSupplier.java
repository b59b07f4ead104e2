// Stand-in for the internal Serializable memoizing Supplier.
package suppliers;

import java.io.Serializable;

public class SerializableMemoizingSupplier<T> extends MemoizingSupplier<T> implements Serializable {
    public SerializableMemoizingSupplier(Supplier<T> delegate) {
        super(delegate);
    }
}
