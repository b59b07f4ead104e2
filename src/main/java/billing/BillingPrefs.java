/*
 * Holds billing flags. Pro and ad-removal status come from the "billing" SharedPreferences, with
 * in-memory caches set through updateStatus, and a global billingEnabled switch defaults to true.
 * It also turns a SKU's details into an analytics item Bundle.
 */
package billing;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public class BillingPrefs {
    /**
     * When non-null, it overrides the stored remove_ads preference in shouldShowAds.
     */
    public static Boolean cachedAdsRemoved;
    /**
     * Only set and logged here; isProUpgraded reads the stored preference, not this cache.
     */
    public static Boolean cachedPro;
    public static boolean billingEnabled;

    static {
        BillingPrefs.billingEnabled = true;
    }

    public BillingPrefs() {
        super();
    }

    /**
     * Returns null when no SKU matches id. With duplicate matches the last one wins, since the
     * loop does not stop at the first.
     */
    public static Bundle buildItemBundle(List<SkuDetails> allSkus, String id) {
        SkuDetails details = null;
        for(SkuDetails candidate : allSkus) {
            if(candidate.getSku().equals(id)) {
                details = candidate;
            }
        }

        if(details == null) {
            return null;
        }

        Bundle bundle = new Bundle();
        bundle.putString("item_id", details.getSku());
        bundle.putString("item_name", details.getTitle());
        bundle.putString("price", details.getPrice());
        bundle.putString("currency", details.getPriceCurrencyCode());
        bundle.putString("content_type", details.getType());
        return bundle;
    }

    public static boolean isProUpgraded(Context context) {
        return context.getSharedPreferences("billing", 0).getBoolean("upgrade_to_pro", false);
    }

    /**
     * Example: with billing enabled, no cache and stored remove_ads false, this returns true.
     * After updateStatus(null, true) it returns false, whatever is stored.
     */
    public static boolean shouldShowAds(Context context) {
        if(!BillingPrefs.billingEnabled) {
            return false;
        }

        // The cached status takes precedence over the stored preference.
        Boolean adsRemoved = BillingPrefs.cachedAdsRemoved;
        return !(adsRemoved != null ? adsRemoved.booleanValue()
                : context.getSharedPreferences("billing", 0).getBoolean("remove_ads", false));
    }

    /**
     * A null argument leaves that cache unchanged, so updateStatus(true, null) sets only the pro
     * flag.
     */
    public static void updateStatus(Boolean isProUpgraded, Boolean isAdsRemoved) {
        if(isProUpgraded != null) {
            BillingPrefs.cachedPro = isProUpgraded;
        }

        if(isAdsRemoved != null) {
            BillingPrefs.cachedAdsRemoved = isAdsRemoved;
        }

        Log.d("_LOG_DEVUpdateStatus", "Pro : " + BillingPrefs.cachedPro + "Ads : " + BillingPrefs.cachedAdsRemoved);
    }
}
