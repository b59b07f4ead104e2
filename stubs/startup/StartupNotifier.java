// Stands in for Firebase's startup notifier: listeners are told when the app is ready.
package startup;

public interface StartupNotifier {
    interface ReadyListener {
        void onReady();
    }
}
