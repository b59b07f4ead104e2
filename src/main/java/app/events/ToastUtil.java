package app.events;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows the string resource of the first context as a toast on the second one.
 */
public class ToastUtil {
    public static void showToast(Context context, int resId, Context toastContext, int length) {
        Toast.makeText(toastContext, context.getString(resId), length).show();
    }
}
