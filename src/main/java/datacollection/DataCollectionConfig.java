/*
 * Works out whether data collection is enabled by default for a named Firebase instance. A value
 * stored in that instance's SharedPreferences decides first. If there is none, a manifest
 * meta-data entry under the same key decides. If neither exists, the value is true.
 */
package datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import colors.ColorUtil;

import events.EventListener;

public class DataCollectionConfig {
    public final Context context;
    public final SharedPreferences sharedPreferences;
    public final EventListener eventListener;
    public boolean dataCollectionDefaultEnabled;

    public DataCollectionConfig(Context context, String name, EventListener eventListener) {
        int sdkInt = Build.VERSION.SDK_INT;
        // On API 24 and up, the device-protected storage context replaces the given one, so both
        // the preferences file and the package lookup below use it.
        if(sdkInt >= Build.VERSION_CODES.N) {
            if(sdkInt >= Build.VERSION_CODES.N) {
                context = ColorUtil.Api24Impl.createDeviceProtectedStorageContext(context);
            }
            else {
                context = null;
            }
        }
        this.context = context;
        // The file name is a fixed prefix plus name, so each name gets its own preferences.
        this.sharedPreferences = context.getSharedPreferences("com.google.firebase.common.prefs:" + name, Context.MODE_PRIVATE);
        this.eventListener = eventListener;
        String key = "firebase_data_collection_default_enabled";
        boolean enabled = true;
        // A stored value wins over the manifest meta-data default.
        if(this.sharedPreferences.contains(key)) {
            enabled = this.sharedPreferences.getBoolean(key, true);
        }
        else {
            // Example: with no stored value and meta-data set to false, the result is false.
            // Without the meta-data key, or if the package lookup throws NameNotFoundException,
            // the default true stays.
            try {
                PackageManager packageManager = context.getPackageManager();
                if(packageManager != null) {
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    if(applicationInfo != null) {
                        Bundle metaData = applicationInfo.metaData;
                        if(metaData != null && metaData.containsKey(key)) {
                            enabled = applicationInfo.metaData.getBoolean(key);
                        }
                    }
                }
            }
            catch(PackageManager.NameNotFoundException ignored) {
            }
        }

        this.dataCollectionDefaultEnabled = enabled;
    }
}
