// Stands in for FirebasePerformance: holds its dependencies; it measures nothing.
package perf.config;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import deferred.DeferredProvider;
import events.EventTransport;
import monitoring.MonitorConfig;
import resolver.SettingsResolver;
import settings.SettingsProvider;
import transport.TransportSource;

public final class PerfMonitor {
    public static MonitorConfig monitorConfig;

    public final com.google.firebase.a_2 firebaseApp;
    public final DeferredProvider<TransportSource> transportFactory;
    public final SettingsProvider settingsProvider;
    public final DeferredProvider<EventTransport> eventTransport;
    public final RemoteConfigManager remoteConfig;
    public final SettingsResolver configResolver;
    public final SessionManager sessionManager;

    public PerfMonitor(com.google.firebase.a_2 firebaseApp, DeferredProvider<TransportSource> transportFactory,
            SettingsProvider settingsProvider, DeferredProvider<EventTransport> eventTransport,
            RemoteConfigManager remoteConfig, SettingsResolver configResolver, SessionManager sessionManager) {
        this.firebaseApp = firebaseApp;
        this.transportFactory = transportFactory;
        this.settingsProvider = settingsProvider;
        this.eventTransport = eventTransport;
        this.remoteConfig = remoteConfig;
        this.configResolver = configResolver;
        this.sessionManager = sessionManager;
    }
}
