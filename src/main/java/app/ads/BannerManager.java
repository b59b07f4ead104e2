/*
 * Fills a container with one banner by trying ad networks in order until one loads. The
 * constructor reads the order from the remote config key BannerLoadScheme and then calls
 * tryNextNetwork(-1), which starts the first network in loadOrder. On failure, each network's
 * callback (BannerAdListener, the Unity banner listener or UnityInitListener) calls tryNextNetwork
 * with its own code. That call removes the code and starts the network now at the head. When ads
 * are disabled the constructor returns early, container stays null and nothing is loaded.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import billing.BillingPrefs;

import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import app.config.RemoteConfigHolder;
import crash.CrashReporter;

import app.events.DeferredAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import org.json.JSONArray;
import org.json.JSONException;

public class BannerManager {

    public final Activity activity;
    public final AdSize adSize;
    public LinearLayout container = null;


    // Networks to try in order: 0 = Google, 1 = Unity
    public ArrayList<Integer> loadOrder = new ArrayList<>(Arrays.asList(0,1));

    public BannerManager(Activity activity, LinearLayout container, AdSize adSize) {
        this.activity = activity;

        this.adSize = adSize;

        // Hide the container when ads should not be shown
        if (!BillingPrefs.shouldShowAds(activity)) {
            // The passed container is hidden but never stored, and no network is tried.
            container.setVisibility(View.GONE);
            return;
        }

        this.container = container;

        activity.runOnUiThread(new DeferredAction(container));


        try {
            // initialize load order details
            JSONArray tempArray = new JSONArray(RemoteConfigHolder.remoteConfig.get().getString("BannerLoadScheme"));
            ArrayList<Integer> loadSchemeInteger = new ArrayList<>();

            // Example: ["unity","Google"] becomes [1, 0]. Unknown names are skipped, so an array
            // naming neither network gives an empty order and no banner. A repeated name is added
            // twice, so that network gets two attempts.
            for (int i = 0; i < tempArray.length(); i++) {

                if (tempArray.getString(i).equalsIgnoreCase("google"))
                    loadSchemeInteger.add(0);

                if (tempArray.getString(i).equalsIgnoreCase("unity"))
                    loadSchemeInteger.add(1);

            }

            loadOrder = loadSchemeInteger;
        } catch (JSONException e) {
            // If parsing throws a JSONException, the order falls back to Google then Unity and the
            // exception is reported to CrashReporter.
            loadOrder = new ArrayList<>(Arrays.asList(0, 1));
            CrashReporter.getInstance().record(e);
        }

        MobileAds.initialize(activity);

        // -1 matches no network code, so nothing is removed and the head of loadOrder is started.
        tryNextNetwork(-1);
    }

    public final void tryNextNetwork(int previous) {
        // Remove the network that was tried before
        if (loadOrder.contains(previous)) loadOrder.remove(Integer.valueOf(previous));
        // Return if already empty.
        Log.d("_LOG_DEV","_MANAGER PREV ID : "+previous);
        // Returns without a banner once every network in the order has failed.
        if (loadOrder.isEmpty() | loadOrder.size() == 0) return;
        // The network at the head is started but stays in the list until its failure callback
        // removes it by code.
        int next = loadOrder.get(0);
        switch (next) {
            case 0:
                AdMobBannerSlot adMobBannerSlot = new AdMobBannerSlot();
                adMobBannerSlot.adView = new AdView(activity);
                // Each AdMob attempt picks one of the three unit ids at random.
                String adUnitId = adMobBannerSlot.adUnitIds[new Random().nextInt(adMobBannerSlot.adUnitIds.length)];

                // Uses the standard banner size when the constructor got a null size.
                AdSize size = adSize == null ? AdSize.BANNER : adSize;

                BannerAdListener adListener = new BannerAdListener(adMobBannerSlot);


                // Setup Ad View
                adMobBannerSlot.adView.setAdSize(size);
                adMobBannerSlot.adView.setAdUnitId(adUnitId);
                adMobBannerSlot.adView.setAdListener(adListener);
                // The view is added before it loads. BannerAdListener only toggles its visibility,
                // so a failed view stays in the container, hidden.
                container.addView(adMobBannerSlot.adView);


                // Load ad
                adMobBannerSlot.adView.loadAd(new AdRequest(new AdRequest.Builder()));
                break;

            case 1:
                // If Unity is not initialized yet, loading waits for UnityInitListener, which
                // either loads this slot or moves on with code 1.
                UnityBannerSlot unityBannerSlot = new UnityBannerSlot();
                // Check if Unity is initialized
                if (UnityAds.isInitialized())
                    unityBannerSlot.loadBanner();
                else
                    UnityAds.initialize(activity, "YOUR_UNITY_GAME_ID", false, new UnityInitListener(unityBannerSlot));

                break;
        }
    }

    /**
     * Holds the state of one AdMob attempt and lets BannerAdListener reach both the view and the
     * owning manager.
     */
    public class AdMobBannerSlot {

        public AdView adView;

        public final BannerManager manager = BannerManager.this;

        public final String[] adUnitIds = {"YOUR_AD_UNIT_ID_3", "YOUR_AD_UNIT_ID_4","YOUR_AD_UNIT_ID_5"};

    }

    /**
     * Holds the state of one Unity attempt and links it back to the manager that moves on when it
     * fails.
     */
    public class UnityBannerSlot {

        public BannerView bannerView;

        public final BannerManager manager = BannerManager.this;

        public final  String[] placements = new String[]{"SourceCodeBanner","Banner_MainActivity","BannerWeb"};

        /**
         * Creates a 320x50 banner for a placement picked at random, adds it to the container and
         * loads it. A failed load hides the banner and removes Unity from the order with code 1.
         */
        public final void loadBanner() {
            // Create and setup Unity Banner
            bannerView = new BannerView(activity, placements[new Random().nextInt(placements.length)], new UnityBannerSize(320, 50));
            // Setup listener
            bannerView.setListener(new BannerView.IListener() {
                @Override
                public void onBannerLoaded(BannerView bannerView) {
                    UnityBannerSlot.this.bannerView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo bannerErrorInfo) {
                    UnityBannerSlot.this.bannerView.setVisibility(View.GONE);
                    manager.tryNextNetwork(1);
                }

                @Override
                public void onBannerClick(BannerView bannerView) {
                }

                @Override
                public void onBannerLeftApplication(BannerView bannerView) {

                }
            });

            // Add Unity banner
            container.addView(bannerView);
            // Load Unity banner
            bannerView.load();

        }
    }

}
