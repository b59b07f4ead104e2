// Stand-in for Play Core's review service: reaches the Play Store when it is installed.
package playreview;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import tasks.TaskSource;

public final class ReviewService {
    public static final String PLAY_STORE = "com.android.vending";
    public static final ReviewLogger LOGGER = new ReviewLogger("ReviewService");

    /** The connection to the Play Store, null when it is not installed. */
    public final Connection connection;
    /** The package asking for a review. */
    public final String packageName;
    public final Context context;

    public ReviewService(Context context) {
        this.context = context;
        this.packageName = context.getPackageName();
        this.connection = installed(context) ? new Connection() : null;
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
        public void runRequest(Runnable request, TaskSource source) {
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
