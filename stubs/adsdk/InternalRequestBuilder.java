// Stand-in for AdMob's internal ad request builder: testDevices holds the test device ids.
package adsdk;

import java.util.HashSet;

public class InternalRequestBuilder {
    public final HashSet<String> testDevices = new HashSet<>();
}
