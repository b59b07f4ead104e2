// Stands in for FirebasePerformance: it measures nothing.
package perf.config;

import com.google.firebase.FirebaseApp;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import deferred.DeferredProvider;
import events.EventTransport;
import resolver.SettingsResolver;
import settings.SettingsProvider;
import transport.TransportSource;

public final class PerfMonitor {
    /**
     * Ignores every argument, whereas FirebasePerformance sets up monitoring from them.
     */
    public PerfMonitor(FirebaseApp firebaseApp, DeferredProvider<TransportSource> transportFactory,
            SettingsProvider settingsProvider, DeferredProvider<EventTransport> eventTransport,
            RemoteConfigManager remoteConfig, SettingsResolver configResolver, SessionManager sessionManager) {
    }
}
