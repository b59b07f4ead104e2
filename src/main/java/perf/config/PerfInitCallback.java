package perf.config;

import com.google.firebase.FirebaseApp;

import startup.StartupNotifier;

public final class PerfInitCallback implements StartupNotifier.ReadyListener {

  /**
   * Invoked once StartupNotifier reports ready; the looked-up component is not kept.
   */
  @Override
  public void onReady() {
    FirebaseApp firebaseApp = FirebaseApp.getInstance();
    firebaseApp.checkNotDeleted();
    // Looking the component up makes sure it has been created.
    firebaseApp.componentRuntime.get(PerfMonitor.class);
  }
}
