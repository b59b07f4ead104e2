// Stands in for Crashlytics' receiver of events Analytics reports back.
package crash.analytics;

import android.os.Bundle;

public interface AnalyticsEventReceiver {
    void onEvent(String name, Bundle params);
}
