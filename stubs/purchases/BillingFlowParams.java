// Stand-in for Play Billing's BillingFlowParams.
package purchases;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

public final class BillingFlowParams {
    /** a: a product package is set; b account id; c old purchase token; d profile id; e proration mode; f products; g VR flow. */
    public boolean a;
    public String b, c, d;
    public int e;
    public ArrayList<SkuDetails> f;
    public boolean g;
}
