// Stand-in for the internal Supplier.
package z3;

public interface b5_2<T> {
    T a();
}
