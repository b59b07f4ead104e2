package crash.analytics;

import android.os.Bundle;

import connector.EventConnector;

import java.util.concurrent.Semaphore;

public class AnalyticsEventDelegate implements AnalyticsEventListener {

  /**
   * Either the connector that events are logged to, or a semaphore, depending on the constructor.
   */
  public Object delegate;

    /**
     * Any mode except 2 holds a Semaphore; mode 2 leaves delegate null.
     */
    public AnalyticsEventDelegate(int mode) {
        if (mode != 2) {
            delegate = new Semaphore(0);
        }
    }

    public AnalyticsEventDelegate(EventConnector delegate) {
        this.delegate = delegate;
    }

    /**
     * Works only when built with an EventConnector; otherwise the cast throws.
     */
    @Override
    public void logEvent(String name, Bundle parameters) {
        ((EventConnector) delegate).logEvent("clx", name, parameters);
    }

}
