// Stands in for Firebase's component Provider (a value supplied on request).
package inject;

public interface Provider<T> {
    T get();
}
