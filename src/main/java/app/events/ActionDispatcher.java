package app.events;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import billingsupport.BillingResult;
import billingsupport.PurchasesUpdatedListener;

import com.android.billingclient.api.Purchase;
import com.braratra.tester.R;

import components.DeferredRegistrar;

import crashlytics.NativeBridge;
import crashlytics.NativeBridgeImpl;

import inject.Provider;

import java.util.List;

import purchases.ResultCompleter;

/**
 * Two shapes, fixed by the constructor. Action 0 is the billing client's purchases-updated
 * listener: bought items are taken like queried ones, any other answer shows the billing error.
 * Action 1 hands the native bridge, once available, to the NativeBridgeImpl as its delegate.
 */
public final class ActionDispatcher implements PurchasesUpdatedListener, DeferredRegistrar.Handler<NativeBridge> {
    public final Object owner;

    public ActionDispatcher(Activity activity) {
        this.owner = activity;
    }

    public ActionDispatcher(NativeBridgeImpl bridge) {
        this.owner = bridge;
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        Activity activity = (Activity) this.owner;
        if (result.responseCode == 0 && purchases != null) {
            new ResultCompleter(activity).complete(result, purchases);
            return;
        }
        Log.d("_LOG_DEV", "onPurchasesUpdated : " + result.responseCode + " " + result.debugMessage);
        Toast.makeText(activity, activity.getString(R.string.error_while_launching_billing), Toast.LENGTH_LONG).show();
    }

    @Override
    public void handle(Provider<NativeBridge> provider) {
        ((NativeBridgeImpl) this.owner).delegate.set(provider.get());
    }
}
