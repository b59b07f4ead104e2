// Stands in for Firebase's ComponentRuntime: the app's components by their class.
package com.google.firebase.components;

import java.util.HashMap;
import java.util.Map;

public final class ComponentRuntime {
    private final Map<Class<?>, Object> components = new HashMap<>();

    public synchronized <T> T get(Class<T> type) {
        return type.cast(components.get(type));
    }
}
