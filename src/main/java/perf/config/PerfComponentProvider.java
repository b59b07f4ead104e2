/*
 * Builds a PerfMonitor from seven injected providers. The constructor only stores them, and
 * nothing is resolved until get(). get() calls each provider once, in constructor order, and
 * passes the values to the PerfMonitor constructor. The transport factory and event transport
 * arrive as deferred providers, so get() passes on those wrappers rather than their contents.
 */
package perf.config;

import com.google.firebase.FirebaseApp;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import deferred.DeferredProvider;

import events.EventTransport;

import inject.ValueProvider;

import resolver.SettingsResolver;

import settings.SettingsProvider;

import transport.TransportSource;

public final class PerfComponentProvider implements ValueProvider {
  public final ValueProvider<FirebaseApp> firebaseApp;
  public final ValueProvider<DeferredProvider<TransportSource>> transportFactory;
  public final ValueProvider<SettingsProvider> settingsProvider;
  public final ValueProvider<DeferredProvider<EventTransport>> eventTransport;
  public final ValueProvider<RemoteConfigManager> remoteConfig;
  public final ValueProvider<SettingsResolver> configResolver;
  public final ValueProvider<SessionManager> sessionManager;
  
  public PerfComponentProvider(
      ValueProvider<FirebaseApp> firebaseApp,
      ValueProvider<DeferredProvider<TransportSource>> transportFactory,
      ValueProvider<SettingsProvider> settingsProvider,
      ValueProvider<DeferredProvider<EventTransport>> eventTransport,
      ValueProvider<RemoteConfigManager> remoteConfig, ValueProvider<SettingsResolver> configResolver,
      ValueProvider<SessionManager> sessionManager) {
    this.firebaseApp = firebaseApp;
    this.transportFactory = transportFactory;
    this.settingsProvider = settingsProvider;
    this.eventTransport = eventTransport;
    this.remoteConfig = remoteConfig;
    this.configResolver = configResolver;
    this.sessionManager = sessionManager;
  }

  /**
   * Each call builds a new PerfMonitor. The return type is Object because the class implements the
   * raw ValueProvider type.
   */
  @Override
  public Object get() {
    return new PerfMonitor(
        firebaseApp.get(),
        transportFactory.get(),
        settingsProvider.get(),
        eventTransport.get(),
        remoteConfig.get(),
        configResolver.get(),
        sessionManager.get());
  }
}
