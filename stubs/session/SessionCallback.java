// Stands in for Crashlytics' native session data callback (static session info).
package session;

public interface SessionCallback {
}
