// Stands in for Firebase's Deferred value provider.
package deferred;

public interface DeferredProvider<T> {
}
