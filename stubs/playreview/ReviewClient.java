// Stand-in for Play Core's ReviewManager: holds the review service and the handler of flow results.
package playreview;

import android.os.Handler;
import android.os.Looper;

import s5.h_2;

public final class ReviewClient {
    public final h_2 a;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ReviewClient(h_2 service) {
        this.a = service;
    }
}
