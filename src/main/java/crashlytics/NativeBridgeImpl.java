/*
 * Forwards each query to a delegate bridge once one is stored in delegate. Until then it answers
 * with fallbacks: a no-op file provider, and false for both crash-data checks. Opening a session
 * never goes to the delegate. It is wrapped in an OpenSessionEvent and handed to whenAvailable on
 * the deferred provider.
 */
package crashlytics;

import android.util.Log;

import app.events.ActionDispatcher;
import callbacks.OpenSessionEvent;

import components.DeferredRegistrar;

import inject.Provider;

import session.SessionCallback;

import util.StringUtils;

import java.util.concurrent.atomic.AtomicReference;

public final class NativeBridgeImpl implements NativeBridge {
    public static final class NoOpSessionFileProvider implements SessionFileProvider {
        public NoOpSessionFileProvider() {
            super();
        }
    }

    public final Provider<NativeBridge> deferred;
    /**
     * Starts null. Each query reads it once into a local, so the null check and the call see the
     * same bridge even if another thread sets it in between.
     */
    public final AtomicReference<NativeBridge> delegate;
    /**
     * Shared empty provider returned while no delegate is set.
     */
    public static final SessionFileProvider noOpProvider;

    static {
        noOpProvider = new NoOpSessionFileProvider();
    }

    public NativeBridgeImpl(Provider<NativeBridge> defferedProvider) {
        super();
        this.delegate = new AtomicReference(null);
        this.deferred = defferedProvider;
        // The provider must also be a DeferredRegistrar; the cast below throws ClassCastException
        // for any other Provider.
        ActionDispatcher handler = new ActionDispatcher(this);
        ((DeferredRegistrar) defferedProvider).whenAvailable(handler);
    }

    @Override  // crashlytics.NativeBridge
    public final SessionFileProvider getSessionFileProvider(String sessionId) {
        NativeBridge bridge = this.delegate.get();
        return bridge == null ? NativeBridgeImpl.noOpProvider : bridge.getSessionFileProvider(sessionId);
    }

    @Override  // crashlytics.NativeBridge
    public final boolean hasCrashDataForCurrentSession() {
        NativeBridge bridge = this.delegate.get();
        return bridge != null && bridge.hasCrashDataForCurrentSession();
    }

    @Override  // crashlytics.NativeBridge
    public final boolean hasCrashDataForSession(String sessionId) {
        NativeBridge bridge = this.delegate.get();
        return bridge != null && bridge.hasCrashDataForSession(sessionId);
    }

    @Override  // crashlytics.NativeBridge
    public final void openSession(String prevSessionId, String currentSessionId, long sessionStartTime, SessionCallback callback) {
        // Only the previous session id goes into the verbose message, and the message is built
        // even when verbose logging is off.
        String message = StringUtils.concat("Deferring native open session: ", prevSessionId);
        if(Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message, null);
        }

        Provider<NativeBridge> provider = this.deferred;
        OpenSessionEvent event = new OpenSessionEvent(prevSessionId, currentSessionId, sessionStartTime, callback);
        ((DeferredRegistrar) provider).whenAvailable(event);
    }
}
