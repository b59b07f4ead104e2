/*
 * Gathers several unrelated small callbacks in one class. The int constructor argument is ignored,
 * so all four static instances behave identically and differ only by the name the caller picks.
 * Each method stands alone: it turns context rows from a cursor into event contexts, appends
 * fetched SKU details to the shared billing list, picks the first resolved address, reads the
 * app's target SDK level, or parses one JSON object.
 */
package storage;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;
import android.util.Log;

import async.Converter;
import billing.BillingManager;
import codec.Codec;
import json.JsonObjects;
import model.EventContext;
import model.EventContextImpl;
import net.NetworkLoop;
import platform.VersionInfo;
import priority.PriorityCodes;
import crash.CrashReporter;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public final class CallbackHolder implements EventStore.DbFunction, VersionInfo.Extractor, JsonObjects.Parser, Converter, u1.g_2 {
    public static final CallbackHolder ROW_READER = new CallbackHolder(0);
    public static final CallbackHolder SKU_HANDLER = new CallbackHolder(1);
    public static final CallbackHolder ADDRESS_PICKER = new CallbackHolder(3);
    public static final CallbackHolder JSON_READER = new CallbackHolder(4);

    public CallbackHolder(int i) {
    }

    @Override
    public Object apply(Object rawCursor) {
        // Reads column 1 as backend name, 2 as priority code and 3 as Base64 extras; column 0 is
        // skipped. It consumes the cursor from its current position to the end.
        Cursor cursor = (Cursor) rawCursor;
        Codec handler = EventStore.DEFAULT_CODEC;
        ArrayList events = new ArrayList();
        while (cursor.moveToNext()) {
            EventContext.Builder builder = EventContext.builder();
            builder.setBackendName(cursor.getString(1));
            builder.setPriority(PriorityCodes.fromCode(cursor.getInt(2)));
            // Extras are stored Base64-encoded
            String encoded = cursor.getString(3);
            // A null column stays null rather than becoming an empty array; flag 0 is
            // Base64.DEFAULT.
            byte[] blob = encoded == null ? null : Base64.decode(encoded, 0);
            ((EventContextImpl.Builder) builder).extras = blob;
            events.add(builder.build());
        }
        return events;
    }

    @Override
    public void b(billingsupport.BillingResult billingResult, List list) {
        com.android.billingclient.api.BillingClient client = BillingManager.client;
        // Non-short-circuit | evaluates both tests; either a failing code or a null list reports
        // and logs instead of appending.
        if ((billingResult.responseCode != 0) | (list == null)) {
            CrashReporter.getInstance().report(new Exception(strings.StringFormatHelper.builder("Error While Billing(Fetching Skus) : ").append(billingResult.debugMessage).toString()));
            Log.d("_LOG_DEV", "Error While Billing(Fetching Skus) : " + billingResult.responseCode);
        } else {
            // Appends rather than replaces, so BillingManager.serverSkuDetails must already hold a
            // list or addAll throws NullPointerException.
            BillingManager.serverSkuDetails.addAll(list);
        }
    }

    @Override
    public Object convert(Object value) {
        InetAddress[] addresses = (InetAddress[]) value;
        ExecutorService executor = NetworkLoop.resolverExecutor;
        // Returns the first resolved address; an empty array throws
        // ArrayIndexOutOfBoundsException.
        return addresses[0];
    }

    @Override
    public String extract(Object context) {
        ApplicationInfo applicationInfo = ((Context) context).getApplicationInfo();
        // Gives the level as a decimal string, for example 33 becomes "33", and an empty string
        // when no ApplicationInfo is available.
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override
    public Object parse(JsonReader reader) throws IOException {
        return JsonObjects.readObject(reader);
    }
}
