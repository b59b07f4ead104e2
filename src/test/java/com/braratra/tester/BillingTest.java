/*
 * Robolectric tests of the in-app billing flow from end to end: starting the app with or without
 * the billing service reachable, the upgrade screen's product rows, a purchase that passes through
 * ProxyBillingActivity, and how ResultCompleter counts owned purchases. newProcess clears billing
 * statics that would otherwise carry over between tests in one JVM, and buy is reused by other
 * test classes to put the app into a bought state.
 */
package com.braratra.tester;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import billing.BillingManager;
import billing.BillingPrefs;
import billingsupport.BillingResponseCode;
import billingsupport.PlayStoreBillingService;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.braratra.tester.Billing.BillingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    /**
     * Advances the main looper clock by whole seconds; idle(0) runs only the tasks already due.
     */
    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Running both before and after each test also leaves clean statics for the other test classes
     * that share the JVM.
     */
    @Before
    @After
    public void reset() {
        newProcess();
    }

    /** In-memory billing state, as a fresh start of the app has it. */
    static void newProcess() {
        BillingManager.serverSkuDetails.clear();
        BillingManager.client = null;
        // Unpaid answers are the state every test starts in; only buy switches paid answers on,
        // and only briefly.
        PlayStoreBillingService.answerPaid(false);
        BillingPrefs.cachedPro = null;
        BillingPrefs.cachedAdsRemoved = null;
    }

    /** The stand-in service registered as the Play Store's billing service. */
    static void registerPlayStore() {
        Application app = RuntimeEnvironment.getApplication();
        // Declares PlayStoreBillingService under the "com.android.vending" package with the
        // billing bind action, then routes bindService for that component to the service's binder,
        // so the app's billing client can find and connect to it.
        ComponentName cn = new ComponentName("com.android.vending", PlayStoreBillingService.class.getName());
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(cn);
        shadowOf(app.getPackageManager()).addIntentFilterForService(cn, new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
        shadowOf(app).setComponentNameAndServiceForBindService(cn, Robolectric.setupService(PlayStoreBillingService.class).onBind(null));
    }

    static MainActivity launch() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Three seconds give the billing connection started at launch time to settle.
        idle(3);
        return a;
    }

    static BillingActivity upgrade(MainActivity a) {
        a.findViewById(R.id.button_upgrade_to_pro).performClick();
        // The click only records the intent; after checking that it targets BillingActivity, the
        // test builds that screen from it.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BillingActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(BillingActivity.class, next).setup().get();
    }

    /**
     * Buys a product (0 Pro, 1 Remove Ads) as a user does: the Play Store registered, the app
     * started, its upgrade screen, a tap on the product, paid by the test's own answerPaid(true).
     */
    static BillingActivity buy(int product) {
        newProcess();
        registerPlayStore();
        BillingActivity b = upgrade(launch());
        // Paid answers are turned on only once the upgrade screen has listed its products, and
        // turned off again after the purchase. The clicked child of button_holder is the product
        // row: 0 is Pro and 1 is Remove Ads, as the listing test checks.
        PlayStoreBillingService.answerPaid(true);
        ((LinearLayout) b.findViewById(R.id.button_holder)).getChildAt(product).performClick();
        Intent proxy = shadowOf(b).getNextStartedActivity();
        assertEquals(ProxyBillingActivity.class.getName(), proxy.getComponent().getClassName());
        // Building the proxy activity carries the purchase through the billing library; idle(0)
        // then runs the result handling that was posted.
        Robolectric.buildActivity(ProxyBillingActivity.class, proxy).setup();
        idle(0);
        PlayStoreBillingService.answerPaid(false);
        return b;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void withoutPlayStoreUpgradeShowsNothing() {
        MainActivity a = launch();
        assertEquals(0, ((BillingClientImpl) BillingManager.client).a);
        assertFalse(BillingManager.client.isReady());
        a.findViewById(R.id.button_upgrade_to_pro).performClick();
        idle(1);
        // With billing unreachable, the upgrade tap starts no activity and no product details
        // arrive.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(BillingManager.serverSkuDetails.isEmpty());
    }

    @Test
    public void upgradeListsProductsAndPurchaseIsAnsweredUnpaid() {
        registerPlayStore();
        MainActivity a = launch();
        assertTrue(BillingManager.client.isReady());
        BillingActivity b = upgrade(a);
        LinearLayout holder = b.findViewById(R.id.button_holder);
        assertEquals(2, holder.getChildCount());
        View pro = holder.getChildAt(0), ads = holder.getChildAt(1);
        // The four text views of a row are joined with "|" so one assert checks them all; for the
        // Remove Ads row only three are checked.
        assertEquals("Best selling|Upgrade to Pro|$4.99|Lifetime", text(pro, R.id.leftTitle) + "|" + text(pro, R.id.leftSubtitle)
                + "|" + text(pro, R.id.rightTitle) + "|" + text(pro, R.id.rightSubtitle));
        assertEquals(View.VISIBLE, pro.findViewById(R.id.image_view_star).getVisibility());
        assertEquals("Interruption free|Remove Ads|$1.99", text(ads, R.id.leftTitle) + "|" + text(ads, R.id.leftSubtitle)
                + "|" + text(ads, R.id.rightTitle));
        assertNotEquals(View.VISIBLE, ads.findViewById(R.id.image_view_star).getVisibility());

        View close = b.findViewById(R.id.close_btn);
        // The close button is hidden at first and only becomes visible after three more seconds
        // (checked after idle(3) below).
        assertNotEquals(View.VISIBLE, close.getVisibility());
        pro.performClick();
        idle(0);
        assertNull(shadowOf(b).getNextStartedActivity());
        // An unpaid answer stops the flow before it launches: no proxy activity, the error toast,
        // and Pro still off.
        assertEquals(b.getString(R.string.error_while_launching_billing), ShadowToast.getTextOfLatestToast());
        assertFalse(BillingPrefs.isProUpgraded(b));

        idle(3);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(b).getResultCode());
        assertTrue(b.isFinishing());
        // receiveResult hands BillingActivity's OK result back to MainActivity, as the platform
        // would, after which the main layout must be visible.
        shadowOf(a).receiveResult(b.getIntent(), shadowOf(b).getResultCode(), shadowOf(b).getResultIntent());
        assertEquals(View.VISIBLE, a.findViewById(R.id.main).getVisibility());
    }

    /** Only a paid answer (the test's own call) makes Pro, once the app has acknowledged it. */
    @Test
    public void paidPurchaseCountsAfterAcknowledgement() {
        BillingActivity b = buy(0);
        assertTrue(BillingPrefs.isProUpgraded(b));
        // A Pro purchase alone leaves shouldShowAds true.
        assertTrue(BillingPrefs.shouldShowAds(b));
    }

    /** Owned purchases count only when answered OK, not pending, and acknowledged (a failed acknowledgement never counts). */
    @Test
    public void purchaseCheckStaysInForce() throws Exception {
        registerPlayStore();
        MainActivity a = launch();
        // JSON prefix of a Pro purchase; each call below completes it with a different
        // acknowledged value and purchase state.
        String pro = "{\"productId\":\"upgrade_to_pro\",\"purchaseToken\":\"t\",\"acknowledged\":";
        purchases.ResultCompleter completer = new purchases.ResultCompleter(a);
        // An ERROR response code is rejected before any purchase is looked at.
        completer.complete(BillingResponseCode.ERROR, Collections.singletonList(new Purchase(pro + "true}")));
        // State 4 with acknowledged true is still skipped.
        completer.complete(BillingResponseCode.OK, Collections.singletonList(new Purchase(pro + "true,\"purchaseState\":4}")));
        // An unacknowledged purchase is not granted directly but handed on to
        // acknowledgeUnackedPurchases; idle(10) gives that attempt time to answer, and Pro must
        // still be off afterwards.
        completer.complete(BillingResponseCode.OK, Collections.singletonList(new Purchase(pro + "false}")));
        idle(10);
        assertFalse(BillingPrefs.isProUpgraded(a));
        // OK, not pending and acknowledged: grant writes the flag synchronously, so no idle is
        // needed before the check.
        completer.complete(BillingResponseCode.OK, Collections.singletonList(new Purchase(pro + "true}")));
        assertTrue(BillingPrefs.isProUpgraded(a));
    }
}
