// Stand-in for Play's in-app update manager: without the Play Store it reports no update.
package downloads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class DownloadClient {
    public interface Listener {
        void onUpdateInfo(boolean updateAvailable);
    }

    public final Context context;
    private final List<Listener> listeners = new ArrayList<>();

    public DownloadClient(Context context) {
        this.context = context;
    }

    public void register(Listener listener) {
        listeners.add(listener);
    }

    public void release(Listener listener) {
        listeners.remove(listener);
    }

    /** Answers on the main looper: no update is available. */
    public void checkForUpdate(Listener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onUpdateInfo(false));
    }
}
