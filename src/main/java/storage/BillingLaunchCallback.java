/*
 * Shares one class between two unrelated callbacks, chosen by which interface method the caller
 * invokes. As a database function, the two fields must hold an event store and an event context,
 * and it reports whether any stored event belongs to that context. As a billing callback, the same
 * fields must hold a string and an activity; on a successful SKU query it publishes the details
 * and starts the purchase flow. A field whose runtime type does not fit the role used throws
 * ClassCastException at the casts.
 */
package storage;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import com.braratra.tester.Billing.BillingActivity;
import com.braratra.tester.R;

import billing.BillingManager;
import model.EventContext;
import crash.CrashReporter;

import java.util.List;

public final class BillingLaunchCallback implements EventStore.DbFunction, u1.g_2 {
    public final Object activity;
    public final Object contextName;

    public BillingLaunchCallback(Object contextName, Object activity) {
        this.contextName = contextName;
        this.activity = activity;
    }

    @Override
    public Object apply(Object rawDb) {
        EventStore store = (EventStore) this.contextName;
        EventContext context = (EventContext) this.activity;
        Long contextId = store.findContextId((SQLiteDatabase) rawDb, context);
        // A context with no row yields FALSE without querying events; otherwise the LIMIT 1 query
        // only checks existence, and HAS_ROWS turns the cursor into the Boolean result.
        return contextId == null ? Boolean.FALSE : (Boolean) EventStore.withCursor(store.getDatabase().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()}), CursorFunctions.HAS_ROWS);
    }

    @Override
    public void b(billingsupport.BillingResult billingResult, List list) {
        String contextName = (String) this.contextName;
        Activity activity = (Activity) this.activity;
        int i = BillingActivity.NO_FLAGS;
        // Any non-zero response code counts as failure: a long toast (duration 1), a crash report
        // carrying the debug message, then nothing further.
        if (!(billingResult.responseCode == 0)) {
            Log.d("_LOG_", "querySkuDetailsAsync");
            Toast.makeText(activity, activity.getString(R.string.error_while_launching_billing), 1).show();
            CrashReporter reporter = CrashReporter.getInstance();
            reporter.report(new Exception(strings.StringFormatHelper.builder("Error While Billing(Fetching Skus) : ").append(billingResult.debugMessage).toString()));
            return;
        }
        // A null or empty SKU list ends quietly, with no toast or report.
        if (list == null || list.size() < 1) {
            return;
        }
        Log.d("_LOG_", "querySkuDetailsAsync INIT");
        // Replaces the shared static list; CallbackHolder's SKU handler appends to this same
        // field.
        BillingManager.serverSkuDetails = list;
        BillingActivity.launchBillingFlow(list, contextName, activity);
    }
}
