// Stand-in for the internal Supplier.
package suppliers;

public interface Supplier<T> {
    T get();
}
