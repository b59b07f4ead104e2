// Stands in for Firebase Performance's session manager.
package com.google.firebase.perf.session;

public final class SessionManager {
}
