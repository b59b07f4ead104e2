// Stand-in for AdMob's internal ad request built from an InternalRequestBuilder.
package adsdk;

import java.util.HashSet;
import java.util.Set;

public class InternalRequest {
    public final Set<String> testDevices;

    public InternalRequest(InternalRequestBuilder builder) {
        testDevices = new HashSet<>(builder.testDevices);
    }
}
