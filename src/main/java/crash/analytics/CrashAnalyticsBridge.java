package crash.analytics;

import android.os.Bundle;
import android.util.Log;

import connector.EventConnector;

import crashlytics.Logger;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Sends an event to Analytics, then blocks until Analytics reports an "_ae" event back or the
 * given timeout passes.
 */
public class CrashAnalyticsBridge implements AnalyticsEventReceiver, AnalyticsEventListener {

  public final Object lock = new Object();
  public final AnalyticsEventDelegate delegate;
  public CountDownLatch analyticsLatch;
  public final int timeout;
  public final TimeUnit unit;

  public CrashAnalyticsBridge(
      AnalyticsEventDelegate delegate, int timeout, TimeUnit unit) {
    this.delegate = delegate;
    this.timeout = timeout;
    this.unit = unit;
  }

  @Override
  public void logEvent(String name, Bundle parameters) {
    // The lock allows one logEvent at a time, so only one latch is ever live.
    synchronized (lock) {
      Logger.LOGGER.verbose(
          String.format(
              "Logging event %s to Firebase Analytics with params %s", name, parameters));

      // A fresh latch for each call; onEvent counts it down.
      analyticsLatch = new CountDownLatch(1);

      ((EventConnector) this.delegate.delegate).logEvent("clx", name, parameters);

      Logger.LOGGER.verbose("Awaiting app exception callback from Analytics...");
      try {
        // Blocks the caller for at most the given timeout. On timeout it only logs, and the event
        // has already been sent.
        if (analyticsLatch.await(timeout, unit)) {
          Logger.LOGGER.verbose("App exception callback received from Analytics listener.");
        } else {
          Logger.LOGGER.warn("Timeout exceeded while awaiting app exception callback from Analytics listener.");
        }
      } catch (InterruptedException e) {
        Log.e("FirebaseCrashlytics", "Interrupted while awaiting app exception callback from Analytics listener.", null);
      }

      // Cleared so that callbacks arriving after the wait are ignored.
      analyticsLatch = null;
    }
  }

  @Override
  public void onEvent(String name, Bundle parameters) {
    // Read once into a local, so a reset to null by logEvent can't slip in between the check and
    // countDown.
    CountDownLatch latch = this.analyticsLatch;
    // No latch means nothing is waiting for an event.
    if (latch == null) {
      return;
    }

    // Only "_ae" releases the waiter; other events are ignored.
    if ("_ae".equals(name)) {
      latch.countDown();
    }
  }
}
