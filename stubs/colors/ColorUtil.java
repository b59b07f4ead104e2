// Stand-in for androidx ContextCompat's colour and storage-context helpers.
package colors;

import android.content.Context;

public final class ColorUtil {
    /**
     * No pre-API-23 fallback, unlike ContextCompat's resources path.
     */
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    public static final class Api24Impl {
        public static Context createDeviceProtectedStorageContext(Context context) {
            return context.createDeviceProtectedStorageContext();
        }
    }
}
