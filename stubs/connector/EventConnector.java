// Stands in for Firebase Analytics' connector (events logged under an origin).
package connector;

import android.os.Bundle;

public interface EventConnector {
    void logEvent(String origin, String name, Bundle params);
}
