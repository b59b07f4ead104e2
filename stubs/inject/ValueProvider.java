// Stands in for Firebase's injected value provider (javax.inject-style Provider).
package inject;

public interface ValueProvider<T> {
    T get();
}
