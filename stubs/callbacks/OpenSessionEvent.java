// Stands in for Crashlytics' deferred open-session call on the native bridge.
package callbacks;

import components.DeferredRegistrar;
import crashlytics.NativeBridge;
import inject.Provider;
import session.SessionCallback;

public final class OpenSessionEvent implements DeferredRegistrar.Handler<NativeBridge> {
    public final String prevSessionId;
    public final String currentSessionId;
    public final long sessionStartTime;
    public final SessionCallback callback;

    public OpenSessionEvent(String prevSessionId, String currentSessionId, long sessionStartTime, SessionCallback callback) {
        this.prevSessionId = prevSessionId;
        this.currentSessionId = currentSessionId;
        this.sessionStartTime = sessionStartTime;
        this.callback = callback;
    }

    @Override
    public void handle(Provider<NativeBridge> provider) {
        provider.get().openSession(prevSessionId, currentSessionId, sessionStartTime, callback);
    }
}
