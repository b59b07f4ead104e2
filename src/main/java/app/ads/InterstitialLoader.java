package app.ads;

import android.app.Activity;
import android.os.RemoteException;

import java.util.Random;

import o2.k_2;

import u3.dn;
import u3.en;
import u3.fk;
import u3.gk;
import u3.lf;
import u3.lk;
import u3.ql;
import u3.rk;
import u3.wk;
import u3.zv;

import w2.v0_2;

public final class InterstitialLoader {

    /**
     * Holds the last loaded ad. It is cleared on load failure and by the dismiss callback.
     */
    public static q2.a_2 interstitialAd;

    public static final String[] adUnitIds = {
            "YOUR_AD_UNIT_ID_1",
            "YOUR_AD_UNIT_ID_2"
    };

    public static void loadInterstitial(final Activity activity) {

        // Loads nothing once three interstitials have been counted or ads are turned off.
        if (AdsHelper.canShowAds(activity)) {

            q2.a_2.a_3 interstitialAdLoadCallback = new q2.a_2.a_3() {
                @Override
                public void a(k_2 loadAdError) {
                    interstitialAd = null;
                }

                @Override
                public void b(Object obj) {
                    interstitialAd = (q2.a_2) obj;
                }
            };

            // Each load picks one ad unit id at random.
            String adUnitId = adUnitIds[new Random().nextInt(adUnitIds.length)];
            dn requestBuilder = new dn();
            requestBuilder.d.add("YOUR_TEST_DEVICE_ID");
            en request = new en(requestBuilder);
            com.google.android.gms.common.internal.d_2.i(activity, "Context cannot be null.");
            com.google.android.gms.common.internal.d_2.i(adUnitId, "adUnitId cannot be null.");
            zv adapterFactory = new zv();
            fk requestFactory = fk.a;
            try {
                gk adSize = gk.t();
                ql adManager = (ql) new rk(wk.f.b, activity, adSize, adUnitId, adapterFactory, 1).d(activity, false);
                // When no manager is returned, nothing is requested and neither callback runs.
                if (adManager != null) {
                    adManager.w0(new lk(1));
                    adManager.y1(new lf(interstitialAdLoadCallback, adUnitId));
                    adManager.Z1(requestFactory.a(activity, request));
                }
            } catch (RemoteException e2) {
                // The failure is only logged, and interstitialAd keeps its previous value.
                v0_2.l("#007 Could not call remote method.", e2);
            }

        }
    }

}
