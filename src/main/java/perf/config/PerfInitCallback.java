package perf.config;

import monitoring.MonitorConfig;

import startup.StartupNotifier;

public final class PerfInitCallback implements StartupNotifier.ReadyListener {

  /**
   * Invoked once StartupNotifier reports ready; the looked-up component is not kept.
   */
  @Override
  public void onReady() {
    MonitorConfig config = PerfMonitor.monitorConfig;

    com.google.firebase.a_2 firebaseApp = com.google.firebase.a_2.b();
    firebaseApp.a();
    // Looking the component up makes sure it has been created.
    PerfMonitor component = firebaseApp.d.a(PerfMonitor.class);
  }
}
