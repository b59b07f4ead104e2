// Stand-in for Play Core's review service: reaches the Play Store when it is installed.
package s5;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import tasks.TaskSource;
import u3.w20;

public final class h_2 {
    public static final String PLAY_STORE = "com.android.vending";
    public static final w20 c = new w20("ReviewService");

    /** The connection to the Play Store, null when it is not installed. */
    public final Connection a;
    /** The package asking for a review. */
    public final String b;
    public final Context context;

    public h_2(Context context) {
        this.context = context;
        this.b = context.getPackageName();
        this.a = installed(context) ? new Connection() : null;
    }

    private static boolean installed(Context context) {
        try {
            context.getPackageManager().getPackageInfo(PLAY_STORE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static final class Connection {
        private final Handler handler = new Handler(Looper.getMainLooper());

        /** Runs the request once connected; a request that throws fails the source. */
        public void b(Runnable request, TaskSource source) {
            handler.post(() -> {
                try {
                    request.run();
                } catch (RuntimeException e) {
                    source.task.setException(e);
                }
            });
        }
    }
}
