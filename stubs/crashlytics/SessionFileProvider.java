// Stands in for Crashlytics' native session file provider.
package crashlytics;

public interface SessionFileProvider {
}
