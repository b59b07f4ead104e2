/*
 * Runs the main screen: onCreate installs remote config defaults and fetch settings, then starts
 * refreshing the config. It shows the splash layout and hides the main one, restores the
 * desktop-mode choice and schedules delayed tasks chosen from launch counters kept in the
 * "open-time" preferences. It then wires the buttons and submits a batch of analytics keys. The
 * URL field is filled from the launch intent, the clipboard or the user, and saveAndGetUrl
 * normalizes it and stores it. Activity results go either to the pending downloadTask or to the
 * WebsiteSaver, and onStop releases the download client's callback.
 */
package com.braratra.tester;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.events.InterceptRequestRunnable;

import app.handlers.ActivityResultRunnable;
import app.handlers.DownloadTask;
import app.handlers.LanguageHelper;
import app.handlers.MainActivityClickListener;
import app.handlers.MainActivityMenuListener;
import app.handlers.MainActivityResetTask;
import app.handlers.MainActivityInitTask;
import app.handlers.WebsiteSaver;

import app.ads.InterstitialLoader;
import app.ads.AdsHelper;

import billing.BillingPrefs;
import billing.BillingManager;

import prompts.ReviewPromptRunnable;

import base.BaseActivity;

import crash.CrashReporter;

import app.config.RemoteConfigHolder;

import remoteconfig.ApplySettingsTask;
import remoteconfig.RemoteConfigClient;
import remoteconfig.RemoteConfigSettings;

import tasks.TaskUtils;

import listeners.ConfigListeners;

import downloads.DownloadClient;

import startup.FirstLaunchTask;

import tracking.AnalyticsTracker;
import tracking.AnalyticsEventTask;

import java.util.HashMap;
import java.util.Map;

import storage.ResultCallbacks;
import storage.SplashActions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import configdata.RemoteConfigDefaults;

public class MainActivity extends BaseActivity {
    public static final int NO_FLAGS = 0;
    public EditText urlInput;
    public WebsiteSaver pageActions;
    public DownloadTask downloadTask;
    /**
     * Holds the "open-time" file, which keeps the "first-time" flag, the "time" launch counter and
     * the "reviewdone" flag read in onCreate.
     */
    public SharedPreferences openTimePrefs;
    public LinearLayout splashLayout, mainLayout;
    /**
     * Set by the first back press; a second press while it is still true leaves through
     * backDispatcher.
     */
    public boolean backPressedOnce = false;

    /**
     * Reads the first item of the primary clip as text, guesses a full URL from it and replaces
     * the field's content. With no clip it returns silently, and any exception shows the
     * no_text_found toast and is logged and reported to the crash reporter.
     */
    public void SetURLFromClipboard(View view) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        try {
            if (clipboard != null) {
                if (!clipboard.hasPrimaryClip() ||
                        clipboard.getPrimaryClip() == null) {
                    return;
                }
                ClipData item = clipboard.getPrimaryClip();
                String url = item.getItemAt(0).coerceToText(this).toString();
                urlInput.setText("");
                urlInput.append(
                        URLUtil.guessUrl(url)
                );
            }
        } catch (Exception e) {
            Toast.makeText(
                    getApplicationContext(),
                    getResources().getString(R.string.no_text_found),
                    Toast.LENGTH_LONG
            ).show();
            CrashReporter.getInstance().log(e.toString());
            CrashReporter.getInstance().report(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        ActivityResultRunnable runnable;

        // request 238 goes to the pending download task, everything else to the saver
        if ((requestCode == 238) & (null != downloadTask)) {
            if (requestCode == 238) {
                runnable = new ActivityResultRunnable(downloadTask, resultCode);
                // The download task gets only resultCode, wrapped in ActivityResultRunnable and
                // run on the UI thread; the data intent is not passed on.
                runOnUiThread(runnable);
            }
        } else {
            // Every other request code, and 238 while no download task exists, ends up here with
            // the raw data intent.
            pageActions.writeToUri(requestCode, data);
        }
    }

    /**
     * The activity exits only on the second press: the first press sets the flag, shows a toast
     * and posts MainActivityResetTask with code 0 on the main looper, to run after 2000 ms.
     */
    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            backDispatcher.dispatchBack();
            return;
        }

        this.backPressedOnce = true;
        Toast.makeText(this,
                getResources().getString(R.string.please_click_back_again_to_exit),
                Toast.LENGTH_SHORT).show();

        MainActivityResetTask task = new MainActivityResetTask(this, 0);

        new Handler(Looper.getMainLooper())
                .postDelayed(task, 2000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        final MainActivityInitTask task;

        super.onCreate(savedInstanceState);

        LanguageHelper.applyLanguage(this);

        setContentView(
                R.layout.activity_main
        );
        InterstitialLoader.loadInterstitial(this);
        AdsHelper.AdMobInterstitialHelper.load(this);
        AdsHelper.UnityInterstitialHelper.initializeAndLoad(this);

        //Remote Config
        Log.d("_LOG_DATABASE", "INIT");
        // Defaults start as a map of mixed values and are flattened to strings below, because the
        // JSON defaults object is built from a String map.
        RemoteConfigClient config = RemoteConfigHolder.remoteConfig.get();
        Map<String, Object> map = new ArrayMap<>();

        map.put("isProductionModeEnabled", true);
        map.put("FirstTimeUserURL", "https://www.google.com/");
        // BannerLoadScheme is stored as JSON array text, here ["google","unity"].
        map.put(
                "BannerLoadScheme",

                new JSONArray().put("google")
                        .put("unity").toString()
        );

        HashMap<String, String> defaultsMap = new HashMap<>();

        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            // byte[] values are decoded with the platform charset; every other value goes through
            // toString, so true becomes "true".
            if (value instanceof byte[]) {
                defaultsMap.put(
                        entry.getKey(),
                        new String((byte[]) value)
                );
            } else {
                defaultsMap.put(
                        entry.getKey(),
                        value.toString()
                );
            }
        }

        RemoteConfigDefaults defaults = null;

        // If the JSON object cannot be built, defaults stays null and nothing is stored; the
        // failure is only logged.
        try {
            defaults = new RemoteConfigDefaults(
                    new JSONObject(defaultsMap),

                    RemoteConfigDefaults.defaultTime,
                    new JSONArray(),

                    new JSONObject()
            );
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            TaskUtils.forResult(null);
        }
        if (defaults != null) {
            config
                    .defaultsStore.put(defaults)
                    .then(ConfigListeners.LISTENER);
        }

        RemoteConfigClient settingsClient = RemoteConfigHolder.remoteConfig.get();
        RemoteConfigSettings.Builder builder = new RemoteConfigSettings.Builder();
        builder.setFetchInterval(1800L);
        RemoteConfigSettings configSettings = builder.build();
        // The fetch settings are applied on the client's own executor rather than on the calling
        // thread.
        TaskUtils.call(settingsClient.executor, new ApplySettingsTask(settingsClient, configSettings));
        // The refresh is observed with this activity and the SplashActions listener, and
        // ResultCallbacks is attached for failures.
        RemoteConfigHolder.remoteConfig.get().refresh()
                .observe(this, SplashActions.LISTENER)
                .addFailureListener(ResultCallbacks.LISTENER);
        //Remote Config ends

        splashLayout = findViewById(R.id.splash);
        mainLayout = findViewById(R.id.main);

        // Created here because onActivityResult calls pageActions for every result not routed to a
        // download task.
        pageActions = new WebsiteSaver(mainLayout, this);

        // For pro users the upgrade button is hidden and the review and privacy buttons are shown.
        if (BillingPrefs.isProUpgraded(this)) {
            Button privBtn = findViewById(R.id.button_privacy_policy);
            Button reviewBtn = findViewById(R.id.button_review_us);
            findViewById(R.id.button_upgrade_to_pro).setVisibility(View.GONE);
            reviewBtn.setVisibility(View.VISIBLE);
            privBtn.setVisibility(View.VISIBLE);
        }

        // The screen starts in splash state, with the splash visible and the main layout gone.
        splashLayout.setVisibility(View.VISIBLE);
        mainLayout.setVisibility(View.GONE);

        urlInput = findViewById(R.id.url);

        // An intent carrying non-empty data pre-fills the URL field with it.
        if (getIntent().getData() != null) {
            if (!getIntent().getData().toString().equals("")) {
                urlInput.setText(getIntent().getDataString());
            }
        }

        SharedPreferences sp = getSharedPreferences(getString(R.string.KEY_url), MODE_PRIVATE);
        ((CheckBox) findViewById(R.id.desktop_mode)).setChecked(sp.getBoolean("desktop-mode", false));
        openTimePrefs = getSharedPreferences("open-time", MODE_PRIVATE);
        // This is read before the branch below clears the flag, so the analytics value describes
        // this launch.
        boolean firstTimeUser = openTimePrefs.getBoolean("first-time", true);
        task = new MainActivityInitTask(this, 0);

        // On a non-pro user's first launch, the flag is cleared at once so later launches take the
        // else branch. Billing then connects, and FirstLaunchTask runs after 2000 ms with the init
        // task.
        if (openTimePrefs.getBoolean("first-time", true) && !BillingPrefs.isProUpgraded(this)) {
            openTimePrefs.edit().putBoolean("first-time", false).apply();
            BillingManager.startConnection(this);

            new Handler().postDelayed(
                    new FirstLaunchTask(this, task),
                    2000
            );
        } else {
            // open_time is the count before this launch; on the second launch it reads 0 and is
            // stored as 1.
            int open_time = openTimePrefs.getInt("time", 0);
            openTimePrefs.edit().putInt("time", open_time + 1).apply();

            MainActivityResetTask resetTask = new MainActivityResetTask(this, 1);

            new Handler().postDelayed(
                    resetTask,
                    1500
            );

            boolean reviewDone = getSharedPreferences("open-time", MODE_PRIVATE).getBoolean("reviewdone", false);

            // The review prompt runs after 5000 ms when the counter was 0 or a review is already
            // recorded; otherwise InterceptRequestRunnable runs after 2000 ms.
            if (open_time == 0 | reviewDone) {
                new Handler().postDelayed(new ReviewPromptRunnable(this, task), 5000L);
            } else {
                new Handler().postDelayed(new InterceptRequestRunnable(this, task), 2000L);
            }
        }

        // This runs on every launch, whichever branch was taken, 1500 ms after start.
        new Handler().postDelayed(
                new MainActivityInitTask(this, 1),
                1500L
        );
        // Each listener is built with this activity and an index from 0 to 4, and the two listener
        // classes alternate down the list.
        findViewById(R.id.button_save_as_txt_format)
                .setOnClickListener(
                        new MainActivityMenuListener(this, 0)
                );
        findViewById(R.id.button_save_as_html_format)
                .setOnClickListener(
                        new MainActivityClickListener(this, 0)
                );
        findViewById(R.id.button_start)
                .setOnClickListener(
                        new MainActivityMenuListener(this, 1)
                );
        findViewById(R.id.button_view_downloads)
                .setOnClickListener(
                        new MainActivityClickListener(this, 1)
                );

        findViewById(R.id.button_change_language)
                .setOnClickListener(
                        new MainActivityMenuListener(this, 2)
                );
        findViewById(R.id.button_review_us)
                .setOnClickListener(
                        new MainActivityClickListener(this, 2)
                );

        findViewById(R.id.view_source_code)
                .setOnClickListener(
                        new MainActivityMenuListener(this, 3)
                );
        findViewById(R.id.button_web_inspector)
                .setOnClickListener(
                        new MainActivityClickListener(this, 3)
                );

        findViewById(R.id.button_privacy_policy)
                .setOnClickListener(
                        new MainActivityMenuListener(this, 4)
                );
        findViewById(R.id.button_upgrade_to_pro)
                .setOnClickListener(
                        new MainActivityClickListener(this, 4)
                );

        // analytics begin
        HashMap<String, String> settings = new HashMap<>();
        // All values are sent as strings: booleans go through Boolean.toString, and
        // ViewCartDuringSession is always "false".
        settings.put(
                "SubscriptionStatus",
                Boolean.toString(BillingPrefs.isProUpgraded(this))
        );
        settings.put(
                "isReviewed",
                Boolean.toString(
                        getSharedPreferences("open-time", MODE_PRIVATE)
                                .getBoolean("reviewdone", false)
                )
        );
        settings.put("isFirstTimeUser", Boolean.toString(firstTimeUser));
        settings.put("langCode", LanguageHelper.savedLanguage(this));
        settings.put("ViewCartDuringSession", Boolean.toString(false));

        AnalyticsTracker tracker = CrashReporter.getInstance().core
                .tracker;
        // The new keys are merged into the tracker's key store, and then the whole merged set, not
        // only these five, is submitted on the tracker's executor.
        tracker.keys.putAll(settings);
        Map<String, String> keys = tracker.keys.getAll();
        tracker.executor.submit(new AnalyticsEventTask(tracker, keys, false));
        // analytics end
    }

    /**
     * This releases the download client's callback only when both a download task and its client
     * exist; nothing else is torn down.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (null != downloadTask) {
            DownloadTask task = downloadTask;
            if (null != task.client) {
                DownloadClient downloadManager = task.client;
                downloadManager.release(task.callback);
            }
        }
    }

    /**
     * For an empty or blank field it sets an error, posts MainActivityInitTask with code 2 after
     * 4000 ms and returns null. Otherwise it returns the guessed URL, saved under the KEY_url key.
     */
    public final String saveAndGetUrl() {
        String url = urlInput.getText().toString().trim();

        if (url.isEmpty()) {
            urlInput.setError(
                    getString(R.string.no_url_found)
            );
            new Handler()
                    .postDelayed(
                            new MainActivityInitTask(this, 2),
                            4000
                    );
            return null;
        } else {
            url = URLUtil.guessUrl(url);

            // The same file that onCreate reads desktop-mode from.
            getSharedPreferences(
                    getString(R.string.KEY_url),
                    MODE_PRIVATE
            )
                    .edit()
                    .putString(
                            getString(R.string.KEY_url),
                            url
                    )
                    .apply();

            if (!urlInput.getText().toString().trim().equals(url)) {
                urlInput.setText("");
                urlInput.append(url);
            }
        }
        return url;
    }
}
