/*
 * Contract for a native crash bridge: opening a session, getting a session's file provider, and
 * asking whether crash data exists.
 */
package crashlytics;

import session.SessionCallback;

public interface NativeBridge {
    public abstract void openSession(String prevSessionId, String currentSessionId, long sessionStartTime, SessionCallback callback);

    public abstract SessionFileProvider getSessionFileProvider(String sessionId);

    public abstract boolean hasCrashDataForCurrentSession();

    public abstract boolean hasCrashDataForSession(String sessionId);
}
