// Stand-in for the internal Serializable memoizing Supplier.
package z3;

import java.io.Serializable;

public class c5_2<T> extends d5_2<T> implements Serializable {
    public c5_2(b5_2<T> delegate) {
        super(delegate);
    }
}
