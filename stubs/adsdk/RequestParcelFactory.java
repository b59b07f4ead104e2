// Stand-in for AdMob's internal request parcel factory: build(context, request) gives what the manager loads.
package adsdk;

import android.content.Context;

public class RequestParcelFactory {
    public static final RequestParcelFactory INSTANCE = new RequestParcelFactory();

    public InternalRequest build(Context context, InternalRequest request) {
        return request;
    }
}
