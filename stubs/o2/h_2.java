// Stand-in for the AdMob AdView (banner); the work is in BaseAdView (com.google.android.gms.ads.b_2).
package o2;

import android.content.Context;

public class h_2 extends com.google.android.gms.ads.b_2 {
    public h_2(Context context) {
        super(context);
    }
}
