package crash.analytics;

import android.os.Bundle;

/** Interface to log events to Analytics. */
public interface AnalyticsEventListener {
  /**
   * Implementations receive each event's name and its parameter bundle.
   */
  void logEvent(String name, Bundle params);
}
