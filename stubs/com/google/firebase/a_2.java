// Stands in for FirebaseApp: the default app and its component container.
package com.google.firebase;

import java.util.HashMap;
import java.util.Map;

public final class a_2 {
    private static final a_2 DEFAULT = new a_2();

    /** The component container: components by their class. */
    public static final class Components {
        private final Map<Class<?>, Object> components = new HashMap<>();

        public synchronized <T> T a(Class<T> type) {
            return type.cast(components.get(type));
        }
    }

    public final Components d = new Components();

    /** The default app. */
    public static a_2 b() {
        return DEFAULT;
    }

    /** Checks the app is usable; the default app is never deleted here. */
    public void a() {
    }
}
