// Stands in for Firebase's Deferred component: handlers run once the value is available.
package components;

import inject.Provider;

public interface DeferredRegistrar<T> {
    /** Receives the provider once its value exists. */
    interface Handler<T> {
        void handle(Provider<T> provider);
    }

    void whenAvailable(Handler<T> handler);
}
