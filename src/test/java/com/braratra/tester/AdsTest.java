/*
 * Robolectric tests of ad behaviour: the main screen's banner slot, the banner order read from the
 * remote "BannerLoadScheme" value, the cap on interstitials around the downloads menu item, and a
 * Remove Ads purchase that stops all ads. AdsHelper and BillingPrefs keep static state, so each
 * test resets it first, then drives the activities as a user would and advances the paused main
 * looper clock so posted ad work runs.
 */
package com.braratra.tester;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.unity3d.services.banners.BannerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.ads.AdsHelper;
import app.ads.BannerManager;
import app.config.RemoteConfigHolder;
import billing.BillingPrefs;
import configdata.RemoteConfigDefaults;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /** A loaded AdMob interstitial that the user closes as soon as it shows. */
    static class ClosedAd extends InterstitialAd {
        /**
         * Holds whatever callback the code under test sets; shows counts the calls to show.
         */
        FullScreenContentCallback callback;
        int shows;

        public void setFullScreenContentCallback(FullScreenContentCallback c) {
            callback = c;
        }

        /**
         * Calls the dismissal callback synchronously inside show, so the after-close action is
         * triggered before show returns; show throws if no callback was set first.
         */
        public void show(Activity a) {
            shows++;
            callback.onAdDismissedFullScreenContent();
        }
    }

    @Before
    public void resetRun() {
        // These statics outlive a single test in the same JVM, so the shown counter, the loaded
        // ad, the ready Unity placement and the cached ads-removed flag are cleared before each
        // one.
        AdsHelper.shownCount = 0;
        AdsHelper.interstitialAd = null;
        AdsHelper.readyPlacement.set(null);
        BillingPrefs.cachedAdsRemoved = null;
    }

    static void idle(long ms) {
        // Advances the main looper clock by ms and runs every posted task that falls due in that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static MainActivity startMain() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 3000 ms lets any startup work posted with a delay of up to 3 s run before a test
        // inspects the screen.
        idle(3000);
        return a;
    }

    static WebViewActivity startBrowser(MainActivity main) {
        main.findViewById(R.id.button_start).performClick();
        // The click only records the intent; Robolectric does not start it, so the browser
        // activity is built from that intent here.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    static void assertTried(LinearLayout slot, Class<?>... networks) {
        // Passes only when the slot holds exactly one child per given class, in the same order,
        // and each child is GONE; for example (AdView, BannerView) means Google's banner was added
        // first, then Unity's.
        assertEquals(networks.length, slot.getChildCount());
        for (int i = 0; i < networks.length; i++) {
            assertTrue(networks[i].isInstance(slot.getChildAt(i)));
            assertEquals(View.GONE, slot.getChildAt(i).getVisibility());
        }
    }

    @Test
    public void mainBannerTriesGoogleThenUnityEachHidden() {
        MainActivity a = startMain();
        LinearLayout slot = a.findViewById(R.id.MainActivity_banner_Ad);
        assertEquals(View.VISIBLE, slot.getVisibility());
        assertTried(slot, AdView.class, BannerView.class);
        // The "Ad Error(G)" entry under "_LOG_MANAGER" is how the test sees that the Google load
        // failed before Unity was tried.
        assertTrue(ShadowLog.getLogsForTag("_LOG_MANAGER").stream().anyMatch(l -> l.msg.startsWith("Ad Error(G)")));
    }

    @Test
    public void bannerSchemeOrderAndFallback() throws Exception {
        MainActivity a = startMain();
        // Two rounds: a JSON array that puts unity first, then an unparseable string that must
        // fall back to Google first, then Unity; "bing" is in the array, yet only two children are
        // expected.
        for (String scheme : new String[]{"[\"unity\",\"bing\",\"google\"]", "not json"}) {
            // Replaces the stored remote defaults so the next BannerManager reads the new scheme;
            // the other arguments are the stock default time plus an empty array and an empty
            // object.
            RemoteConfigHolder.remoteConfig.get().defaultsStore.put(new RemoteConfigDefaults(
                    new JSONObject().put("BannerLoadScheme", scheme), RemoteConfigDefaults.defaultTime, new JSONArray(), new JSONObject()));
            // A fresh slot each round keeps the first round's children out of the second check.
            LinearLayout slot = new LinearLayout(a);
            new BannerManager(a, slot, AdSize.BANNER);
            idle(100);
            if (scheme.startsWith("["))
                assertTried(slot, BannerView.class, AdView.class);
            else
                assertTried(slot, AdView.class, BannerView.class);
        }
    }

    @Test
    public void atMostThreeInterstitialsAndActionAfterClose() {
        WebViewActivity w = startBrowser(startMain());
        int toasts = ShadowToast.shownToastCount();
        // Four selections of the downloads item, each with a new ad: the first three show it
        // (shows 1), the fourth shows nothing.
        for (int i = 0; i < 4; i++) {
            ClosedAd ad = new ClosedAd();
            AdsHelper.interstitialAd = ad;
            w.onOptionsItemSelected(shadowOf(w).getOptionsMenu().findItem(R.id.SEE_DOWNLOADS));
            assertEquals(i < 3 ? 1 : 0, ad.shows);
            // For i below 3 the action toast appears only after the ad closes and the looper
            // idles, so the count is toasts+i; on the fourth pass no ad is shown and the toast is
            // already there, toasts+4. After idling the count is toasts+i+1 in every round, e.g.
            // i=1 gives toasts+1 and then toasts+2.
            assertEquals(toasts + (i < 3 ? i : i + 1), ShadowToast.shownToastCount());
            idle(100);
            assertEquals(toasts + i + 1, ShadowToast.shownToastCount());
        }
    }

    @Test
    public void removeAdsLoadsNoBannerNorInterstitial() {
        // buy(1) completes a Remove Ads purchase, starting its own app launch; clearing the log
        // afterwards leaves only this new launch's entries for the empty-log check.
        BillingTest.buy(1);
        ShadowLog.clear();
        MainActivity main = startMain();
        LinearLayout slot = main.findViewById(R.id.MainActivity_banner_Ad);
        assertEquals(View.GONE, slot.getVisibility());
        assertEquals(0, slot.getChildCount());
        WebViewActivity w = startBrowser(main);
        assertEquals(0, ((LinearLayout) w.findViewById(R.id.webview_adview)).getChildCount());
        // No "_LOG_MANAGER" entries means no banner load was even attempted.
        assertTrue(ShadowLog.getLogsForTag("_LOG_MANAGER").isEmpty());
        ClosedAd ad = new ClosedAd();
        AdsHelper.interstitialAd = ad;
        int toasts = ShadowToast.shownToastCount();
        w.onOptionsItemSelected(shadowOf(w).getOptionsMenu().findItem(R.id.SEE_DOWNLOADS));
        // Even with an ad loaded nothing is shown, and the action toast appears at once, without
        // idling.
        assertEquals(0, ad.shows);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }
}
