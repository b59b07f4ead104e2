// Stands in for FirebaseApp: the default app and its component container.
package com.google.firebase;

import com.google.firebase.components.ComponentRuntime;

public final class FirebaseApp {
    private static final FirebaseApp DEFAULT = new FirebaseApp();

    public final ComponentRuntime componentRuntime = new ComponentRuntime();

    /** The default app. */
    public static FirebaseApp getInstance() {
        return DEFAULT;
    }

    /** Checks the app is usable; the default app is never deleted here. */
    public void checkNotDeleted() {
    }
}
