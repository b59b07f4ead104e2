/*
 * Hosts a WebView page tester: onCreate reads intent extras to set cookies, zoom, a desktop user
 * agent and JavaScript, then loads the URL passed under the KEY_url extra. The WebChromeClient
 * collects console output into consoleLog, and the WebViewClient swaps the progress bar and ad
 * container around each page load and saves the finished URL to preferences. Menu toggles write
 * their new state back into the activity's own intent, so the intent extras are the shared record
 * that onCreateOptionsMenu reads when it rebuilds the checkboxes. Two lazily built dialogs,
 * logViewerDialog and evaluateJsDialog, are reused by several menu items, which rebind their
 * buttons on each show.
 */
package com.braratra.tester;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.text.PrecomputedTextCompat;
import androidx.core.widget.TextViewCompat;

import app.handlers.WebsiteSaver;
import app.handlers.LanguageHelper;
import app.handlers.WebViewCookieListener;
import app.handlers.WebViewConsoleListener;
import app.handlers.WebViewDialogListener;
import app.handlers.PasteUrlListener;
import app.handlers.LongClickNoOpListener;
import app.handlers.WebViewHistoryTask;
import app.handlers.WebViewRefreshTask;
import app.handlers.OpenFileListener;

import base.BaseActivity;

import app.ads.BannerManager;
import app.ads.AdsHelper;

import billing.ButtonClickHandler;
import billing.BillingManager;
import billing.BillingPrefs;

import review.ui.ViewClickListener;

import app.events.InterceptRequestRunnable;
import com.google.android.gms.ads.AdSize;
import crash.CrashReporter;

import java.util.ArrayList;

public class WebViewActivity extends BaseActivity {
    public WebView webView;
    /**
     * Built in onCreate around the R.id.web_main view; onActivityResult hands it every result, so
     * it must exist before any activity this screen starts can return.
     */
    public WebsiteSaver pageActions;
    /**
     * Grows for the life of the activity: each console message is appended followed by a dashed
     * separator line, and nothing in this class trims it.
     */
    public String consoleLog = "";
    /**
     * Text shown by the network-log dialog; shouldInterceptRequest appends each requested URL.
     */
    public String networkLog = "";
    public static final int DEFAULT_INDEX = 0;

    /**
     * Editor for the preferences file named by the KEY_url string; it stores the last finished
     * page URL under that same key and the zoom flag under "zoom".
     */
    public SharedPreferences.Editor editor;
    public ProgressBar progressBar;
    public LinearLayout adView;
    public CookieManager cookieManager;
    /**
     * Scratch holder for the last cookie string fetched by the cookie viewer or the cookie editor;
     * it stays null until one of them runs.
     */
    public String cookies = null;
    /**
     * One dialog shared by the cookie viewer, console log and network log items; whichever builds
     * it first sets the close listener, while the other buttons and text are reset on every show.
     */
    public Dialog logViewerDialog = null;
    /**
     * Dialog shared by the Evaluate JS and Edit Cookies items; its headline, text field and main
     * button are rewritten each time it is shown.
     */
    public Dialog evaluateJsDialog = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and data are forwarded; the result code is not passed to
        // WebsiteSaver.
        pageActions.writeToUri(requestCode, data);
    }

    @Override
    public void onBackPressed() {
        // The back key walks the WebView's own history first; the activity is left only when there
        // is no earlier page or the WebView was never set up.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @SuppressLint({"WrongThread", "SetJavaScriptEnabled"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applied before setContentView, so the layout is inflated after the language is set.
        LanguageHelper.applyLanguage(this);

        // All setup runs inside this try; any exception skips the remaining steps and goes to the
        // catch below, which can leave later fields null.
        try {
            setContentView(R.layout.activity_webview_activity);

            // Non-pro users get the upgrade prompt on every third visit
            boolean DID_ACTIVITY_EXPLORED = false;
            if (!BillingPrefs.isProUpgraded(this)) {
                SharedPreferences exploredPrefs = this.getSharedPreferences("activity_explored", MODE_PRIVATE);
                // Trace for a non-Pro user with no stored count: the first visit reads the default
                // 1 and stores 2; the second reads 2, shows the prompt and resets to 0; the next
                // visits read 0 and then 1, and the one after reads 2 again and prompts.
                int count_explored = exploredPrefs.getInt("activity_explored", 1);
                exploredPrefs.edit().putInt("activity_explored", count_explored + 1).apply();
                if (count_explored == 2) {
                    DID_ACTIVITY_EXPLORED = true;
                    // This write follows the count + 1 written above, so the stored value ends at
                    // 0 and the cycle restarts.
                    exploredPrefs.edit().putInt("activity_explored", 0).apply();

                } else
                    DID_ACTIVITY_EXPLORED = false;
            }
            // Pro users never enter the counting block, so the flag stays false and no prompt is
            // shown.
            if (DID_ACTIVITY_EXPLORED) {
                BillingManager.showUpgradeDialog(this);
            }
            pageActions = new WebsiteSaver(findViewById(R.id.web_main), this);
            // The preferences file name and the key of the saved URL are the same string resource.
            editor = getSharedPreferences(getString(R.string.KEY_url), MODE_PRIVATE).edit();
            progressBar = findViewById(R.id.progressBar);
            adView = findViewById(R.id.webview_adview);

            cookieManager = CookieManager.getInstance();
            // Allow-Cookies defaults to true; the same extra drives third-party cookies below, the
            // menu checkbox, and is rewritten when that checkbox is toggled.
            cookieManager.setAcceptCookie(getIntent().getBooleanExtra("Allow-Cookies", true));

            webView = findViewById(R.id.webview);
            // Third-party cookie acceptance is set per WebView, so this has to wait until webView
            // has been found.
            cookieManager.setAcceptThirdPartyCookies(webView, getIntent().getBooleanExtra("Allow-Cookies", true));
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                    // Returning true marks the message as handled by this client instead of
                    // leaving it to the WebView's default logging.
                    consoleLog += consoleMessage.message() + "\n---------------------------------------------\n";
                    return true;
                }
            });
            webView.setWebViewClient(new WebViewClient() {

                // The title comes from the loaded page, the final URL is persisted, and the ad
                // container is shown again only once loading ends.
                public void onPageFinished(WebView view, String url) {

                    super.onPageFinished(view, url);
                    setTitle(view.getTitle());
                    editor.putString(getString(R.string.KEY_url), url).apply();
                    progressBar.setVisibility(View.GONE);
                    adView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    // Mirrors onPageFinished: while a page loads, the title shows the loading
                    // text, the ad container is hidden and the progress bar is shown.
                    super.onPageStarted(view, url, favicon);
                    setTitle(getString(R.string.loading));
                    adView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                }

                // WebView calls this off the UI thread, so work touching the activity is posted to
                // the view's thread; returning the superclass result lets every request load as
                // normal.
                public WebResourceResponse shouldInterceptRequest(WebView view1, String url) {
                    view1.post(new InterceptRequestRunnable(WebViewActivity.this, url));
                    return super.shouldInterceptRequest(view1, url);
                }
            });
            // Zoom is off unless the zoom extra is true.
            if (getIntent().getBooleanExtra("zoom", false)) {
                webView.getSettings().setSupportZoom(true);
                webView.getSettings().setBuiltInZoomControls(true);
                webView.getSettings().setDisplayZoomControls(true);
            }
            // Desktop mode replaces the default user agent with a fixed desktop Firefox string for
            // every request.
            if (getIntent().getBooleanExtra("desktop-mode", false))
                webView.getSettings().setUserAgentString(
                        "Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.9.0.4) Gecko/20100101 Firefox/4.0");
            // JavaScript is on unless the Enable-JS extra says false.
            webView.getSettings().setJavaScriptEnabled(getIntent().getBooleanExtra("Enable-JS", true));
            // The URL extra uses the same KEY_url key under which onPageFinished saves pages, and
            // under which the inspector item passes the current URL.
            webView.loadUrl(getIntent().getStringExtra(getString(R.string.KEY_url)));

            // The banner goes into adView, the container that the page-load callbacks hide and
            // show.
            new BannerManager(this, adView, AdSize.BANNER);
            AdsHelper.showOrRun(this, null);
        } catch (Exception ex) {
            String s = ex.getMessage();
            if (s != null) {
                // Any message containing "web" (which covers every message containing "webview")
                // is treated as a missing WebView package, and the user is sent to its Play Store
                // page.
                if (s.contains("webview") || s.contains("web")) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.webview"));
                    startActivity(i);
                    Toast.makeText(this, getResources().getString(R.string.this_device_doesnt_have_the_required_software), Toast.LENGTH_SHORT).show();
                } else {
                    // Other failures are logged with the full stack trace and a toast asks the
                    // user to get in touch.
                    Log.e("_LOG_ERROR", Log.getStackTraceString(ex));
                    Toast.makeText(this, getResources().getString(R.string.error_occurred_mail_us_at), Toast.LENGTH_LONG).show();
                }
                // Recording sits inside the null check, so an exception with a null message shows
                // no toast and is not recorded.
                CrashReporter.getInstance().record(ex);
            }
        }
    }

    /*
     * ===================================MENU======================================
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_activity_toolkit, menu);
        // The checkboxes are restored from the intent extras that the toggle items rewrite, so a
        // rebuilt menu shows the user's current choices.
        menu.findItem(R.id.Allow_Cookies)
                .setChecked(getIntent().getBooleanExtra("Allow-Cookies", true));
        menu.findItem(R.id.Enable_JS)
                .setChecked(getIntent().getBooleanExtra("Enable-JS", true));
        // JavaScript is switched again here, when the menu is built, from the same extra that sets
        // the checkbox; the menu items keep the extras in step with the user's choice. The catch
        // covers a null webView after onCreate failed.
        try {
            webView.getSettings().setJavaScriptEnabled(getIntent().getBooleanExtra("Enable-JS", true));
        } catch (Exception ex) {
            CrashReporter.getInstance().record(ex);
        }
        Log.d("DebugLog", String.valueOf(getIntent().getBooleanExtra("Enable-JS", true)));

        // The upgrade item is hidden once the Pro upgrade is bought.
        menu.findItem(R.id.Upgrade_To_Pro).setVisible(!BillingPrefs.isProUpgraded(this));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // One chain of id checks; the method returns true for every item, including ids none of
        // the branches match.
        if (item.getItemId() == R.id.back) {
            if (webView.canGoBack())
                webView.goBack();
            else
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.webbrowser_can_not_go_back), Toast.LENGTH_LONG).show();
        } else if (item.getItemId() == R.id.forward) {
            if (webView.canGoForward())
                webView.goForward();
            else
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.webbrowser_can_not_go_forward), Toast.LENGTH_LONG).show();
        } else if (item.getItemId() == R.id.clearcookies) {
            // On API 22 and up, removal is asynchronous with no callback and flush persists the
            // empty store; older devices clear through CookieSyncManager with the synchronous
            // calls.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                cookieManager.removeAllCookies(null);
                cookieManager.flush();
            } else {
                CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(this);
                cookieSyncMngr.startSync();
                // This local instance shadows the field for the legacy branch only.
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeAllCookie();
                cookieManager.removeSessionCookie();
                cookieSyncMngr.stopSync();
                cookieSyncMngr.sync();
            }
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.cookies_cleared), Toast.LENGTH_LONG).show();
        } else if (item.getItemId() == R.id.history) {
            // The copied list is ordered oldest first, index 0 to getSize() - 1, and only the URLs
            // are passed to the history screen as a string list extra.
            WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();
            ArrayList<String> HistoryURLArrayList = new ArrayList<>();
            for (int ii = 0; ii < mWebBackForwardList.getSize(); ii++)
                HistoryURLArrayList.add(mWebBackForwardList.getItemAtIndex(ii).getUrl());

            startActivity(new Intent(getApplicationContext(), history.class).
                    putExtra("HistoryURLArrayList", HistoryURLArrayList));
        } else if (item.getItemId() == R.id.Allow_Cookies) {
            // setAcceptThirdPartyCookies and removeAllCookies need API 21, so older devices only
            // get the toast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                item.setChecked(!item.isChecked());
                // Writing the new state into the intent keeps onCreateOptionsMenu in step with
                // this toggle.
                getIntent().putExtra("Allow-Cookies", item.isChecked());
                cookieManager.setAcceptCookie(item.isChecked());
                cookieManager.setAcceptThirdPartyCookies(webView, item.isChecked());
                // Turning cookies off also wipes every stored cookie, not just those for the
                // current page.
                if (!item.isChecked()) {
                    cookieManager.removeAllCookies(null);
                    cookieManager.flush();
                }
            } else {
                Toast.makeText(this, "This Option is Not Supported On Android Below 5.1(21)", Toast.LENGTH_LONG).show();
            }

        } else if (item.getItemId() == R.id.view_cookies) {
            // cookieManager is null only when onCreate failed before assigning it, so the shared
            // instance is used instead.
            if (cookieManager == null)
                cookies = CookieManager.getInstance().getCookie(webView.getUrl());
            else
                cookies = cookieManager.getCookie(webView.getUrl());

            if (cookies == null)
                cookies = getResources().getString(R.string.no_cookies_found);
            // Reformats for reading: "a=1; b=2" becomes "a", "1", a separator line, then " b" and
            // "2", each on its own line; the no-cookies placeholder passes through the same
            // replacements.
            cookies = cookies.replaceAll(";", "\n---------------------------------------------\n");
            cookies = cookies.replaceAll("=", "\n");
            // The dialog is built once with its window widened to full width; the clear and copy
            // listeners below are replaced on every show, because the same two buttons serve all
            // three log views.
            if (logViewerDialog == null) {
                logViewerDialog = new Dialog(this);
                logViewerDialog.setContentView(R.layout.cookies_console_log_viewer);
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(logViewerDialog.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                logViewerDialog.getWindow().setAttributes(lp);
                Button close_btn = logViewerDialog.findViewById(R.id.cookies_console_log_viewer_CLOSE_button);
                close_btn.setOnClickListener(new WebViewCookieListener(this, 0));
            }

            Button clear_btn = logViewerDialog.findViewById(R.id.cookies_console_log_viewer_CLEAR_COOKIES_button);
            clear_btn.setText(getResources().getString(R.string.clear_cookies));
            clear_btn.setOnClickListener(new WebViewCookieListener(this, 2));
            Button copy_btn = logViewerDialog.findViewById(R.id.cookies_console_log_viewer_COPY_button);
            copy_btn.setOnClickListener(new WebViewCookieListener(this, 3));
            TextView text = logViewerDialog.findViewById(R.id.cookies_console_log_viewer_textview);
            // The text is precomputed with the TextView's own metrics params, which
            // setPrecomputedText requires to match the view.
            TextViewCompat.setPrecomputedText(text, PrecomputedTextCompat.create(cookies, TextViewCompat.getTextMetricsParams(text)));
            logViewerDialog.show();
        } else if (item.getItemId() == R.id.zoom) {
            // The zoom item only flips its own checkbox; zoom at launch still comes from the zoom
            // extra, while this choice is saved under the "zoom" preference.
            item.setChecked(!item.isChecked());
            if (item.isChecked()) {
                webView.getSettings().setSupportZoom(true);
                webView.getSettings().setBuiltInZoomControls(true);
                webView.getSettings().setDisplayZoomControls(true);
                editor.putBoolean("zoom", true);
            } else {
                webView.getSettings().setSupportZoom(false);
                webView.getSettings().setBuiltInZoomControls(false);
                webView.getSettings().setDisplayZoomControls(false);
                editor.putBoolean("zoom", false);
            }
            editor.apply();
        } else if (item.getItemId() == R.id.refresh) {
            // The progress bar and ad container are switched at once, before onPageStarted does
            // the same; onPageFinished switches them back.
            webView.reload();
            adView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        } else if (item.getItemId() == R.id.Enable_JS) {
            // The new JavaScript setting is stored in the intent and the page is reloaded so its
            // scripts run under it.
            item.setChecked(!item.isChecked());
            getIntent().putExtra("Enable-JS", item.isChecked());
            webView.getSettings().setJavaScriptEnabled(item.isChecked());
            webView.reload();
        } else if (item.getItemId() == R.id.Upgrade_To_Pro) {
            showUpgradePrompt();
        } else if (item.getItemId() == R.id.source_code_main) {
            // The source screen receives the current URL under the plain "url" key, not under
            // KEY_url.
            startActivity(new Intent(getApplicationContext(), SourceCode.class).putExtra("url", webView.getUrl()));
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.no_anim);
        } else if (item.getItemId() == R.id.ConsoleLog) {
            // Same lazy build as the cookie viewer; the close listener is set here only when this
            // item is the first to create the shared dialog.
            if (logViewerDialog == null) {
                logViewerDialog = new Dialog(this);
                logViewerDialog.setContentView(R.layout.cookies_console_log_viewer);
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(logViewerDialog.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                logViewerDialog.getWindow().setAttributes(lp);
                Button close_btn = logViewerDialog.findViewById(R.id.cookies_console_log_viewer_CLOSE_button);
                close_btn.setOnClickListener(new WebViewConsoleListener(this, 2));

            }
            Button clear_btn = logViewerDialog.findViewById(R.id.cookies_console_log_viewer_CLEAR_COOKIES_button);
            clear_btn.setText(getResources().getString(R.string.clear_console));
            clear_btn.setOnClickListener(new WebViewCookieListener(this, 4));
            Button copy_btn = logViewerDialog.findViewById(R.id.cookies_console_log_viewer_COPY_button);
            copy_btn.setOnClickListener(new WebViewConsoleListener(this, 3));
            TextView consoleLogText = logViewerDialog.findViewById(R.id.cookies_console_log_viewer_textview);
            // The whole accumulated console text is shown each time, and it is not cleared by
            // opening the dialog.
            consoleLogText.setText(consoleLog);
            // The placeholder goes only into the TextView; consoleLog stays empty.
            if (consoleLogText.getText().toString().equals("")) {
                consoleLogText.setText(getResources().getString(R.string.no_console_log_found));
            }
            logViewerDialog.show();
        } else if (item.getItemId() == R.id.View_NetworkLogs) {
            // Third user of the shared log dialog, built the same way when no other item has
            // created it yet.
            if (logViewerDialog == null) {
                logViewerDialog = new Dialog(this);
                logViewerDialog.setContentView(R.layout.cookies_console_log_viewer);
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(logViewerDialog.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                logViewerDialog.getWindow().setAttributes(lp);
                Button close_btn = logViewerDialog.findViewById(R.id.cookies_console_log_viewer_CLOSE_button);
                close_btn.setOnClickListener(new WebViewCookieListener(this, 5));
            }
            Button clear_btn = logViewerDialog.findViewById(R.id.cookies_console_log_viewer_CLEAR_COOKIES_button);
            clear_btn.setText(getResources().getString(R.string.clear_network_request));
            clear_btn.setOnClickListener(new WebViewConsoleListener(this, 4));
            Button copy_btn = logViewerDialog.findViewById(R.id.cookies_console_log_viewer_COPY_button);
            copy_btn.setOnClickListener(new WebViewCookieListener(this, 6));
            TextView networkLogText = logViewerDialog.findViewById(R.id.cookies_console_log_viewer_textview);
            // As with the console view, an empty log shows a placeholder without changing
            // networkLog.
            networkLogText.setText(networkLog);
            if (networkLogText.getText().toString().equals("")) {
                networkLogText.setText(getResources().getString(R.string.no_network_logs_found));
            }
            logViewerDialog.show();
        } else if (item.getItemId() == R.id.EvaluateJS) {
            // The ad helper is called with no task before the dialog opens.
            AdsHelper.showOrRun(this, null);
            // evaluateJsDialog is shared with the cookie editor under the same rule: its close and clear
            // listeners come from whichever item created it first.
            if (evaluateJsDialog == null) {
                evaluateJsDialog = new Dialog(this);
                evaluateJsDialog.setContentView(R.layout.evaluate_js_edit_cookies_viewer_dialog);
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(evaluateJsDialog.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                evaluateJsDialog.getWindow().setAttributes(lp);
                Button close_btn = evaluateJsDialog.findViewById(R.id.evaluate_js_edit_cookies_viewer_dialog_CLOSE_button);
                close_btn.setOnClickListener(new WebViewConsoleListener(this, 5));

                Button clear_btn = evaluateJsDialog.findViewById(R.id.evaluate_js_edit_cookies_viewer_dialog_CLEAR_button);
                clear_btn.setOnClickListener(new WebViewConsoleListener(this, 0));

            }
            TextView headline = evaluateJsDialog.findViewById(R.id.evaluate_js_edit_cookies_viewer_dialog_headline);
            headline.setText(getResources().getString(R.string.evaluate_js));
            TextView evaluation_result = evaluateJsDialog.findViewById(R.id.evaluation_result);
            // Any earlier result is hidden each time the dialog opens; the evaluate button's
            // listener gets both the input field and this result view.
            evaluation_result.setVisibility(View.GONE);
            evaluation_result.setOnLongClickListener(LongClickNoOpListener.INSTANCE);
            EditText evaluate_js_editText = evaluateJsDialog.findViewById(R.id.evaluate_js_edit_cookies_viewer_dialog_edittext);
            Button eval_btn = evaluateJsDialog.findViewById(R.id.evaluate_js_edit_cookies_viewer_dialog_COPY_button);
            eval_btn.setText(getResources().getString(R.string.evaluate));
            eval_btn.setOnClickListener(new OpenFileListener(this, evaluate_js_editText, evaluation_result));
            evaluateJsDialog.show();
        } else if (item.getItemId() == R.id.EditCookies) {
            // Built the same way as in Evaluate JS, but if this item creates the dialog first, its
            // close and clear buttons get the cookie-editor listeners.
            if (evaluateJsDialog == null) {
                evaluateJsDialog = new Dialog(this);
                evaluateJsDialog.setContentView(R.layout.evaluate_js_edit_cookies_viewer_dialog);
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(evaluateJsDialog.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                evaluateJsDialog.getWindow().setAttributes(lp);
                Button close_btn = evaluateJsDialog.findViewById(R.id.evaluate_js_edit_cookies_viewer_dialog_CLOSE_button);
                close_btn.setOnClickListener(new WebViewCookieListener(this, 1));

                Button clear_btn = evaluateJsDialog.findViewById(R.id.evaluate_js_edit_cookies_viewer_dialog_CLEAR_button);
                clear_btn.setOnClickListener(new WebViewConsoleListener(this, 1));

            }
            // Unlike the cookie viewer, the raw cookie string goes into the editor unformatted, so
            // it keeps its "name=value; " form; when there are none, the placeholder text is put
            // in the field.
            if (cookieManager == null)
                cookies = CookieManager.getInstance().getCookie(webView.getUrl());
            else
                cookies = cookieManager.getCookie(webView.getUrl());

            if (cookies == null)
                cookies = getResources().getString(R.string.no_cookies_found);
            TextView headline = evaluateJsDialog.findViewById(R.id.evaluate_js_edit_cookies_viewer_dialog_headline);
            headline.setText(getResources().getString(R.string.cookie_editor));
            EditText cookie_editText = evaluateJsDialog.findViewById(R.id.evaluate_js_edit_cookies_viewer_dialog_edittext);
            TextViewCompat.setPrecomputedText(cookie_editText, PrecomputedTextCompat.create(cookies, TextViewCompat.getTextMetricsParams(cookie_editText)));
            Button cookie_button = evaluateJsDialog.findViewById(R.id.evaluate_js_edit_cookies_viewer_dialog_COPY_button);
            cookie_button.setText(getResources().getString(R.string.set_cookies));
            // The set button's handler receives the edit field and reads the user's edited text
            // from it when clicked.
            cookie_button.setOnClickListener(new ButtonClickHandler(this,cookie_editText));
            evaluateJsDialog.show();
        } else if (item.getItemId() == R.id.SEE_DOWNLOADS){
            // Downloads are opened through the ad helper with task 0, with no Pro check; the save
            // items below check for Pro first.
            AdsHelper.showOrRun(this, new WebViewHistoryTask(this,0));
        }else if (item.getItemId() == R.id.SAVE_AS_TXT) {
            // Text and PDF saving use WebViewRefreshTask with modes 0 and 1, while HTML saving
            // uses WebViewHistoryTask mode 1; each runs through the ad helper only for Pro users.
            if (BillingPrefs.isProUpgraded(this)) {
                AdsHelper.showOrRun(this, new WebViewRefreshTask(this,0));
            } else {
                Toast.makeText(this, getResources().getString(R.string.please_upgrade_to_pro_inorder_to_use_this_feature), Toast.LENGTH_SHORT).show();
                showUpgradePrompt();
            }
        } else if (item.getItemId() == R.id.SAVE_AS_HTML) {
            if (BillingPrefs.isProUpgraded(this)) {
                AdsHelper.showOrRun(this, new WebViewHistoryTask(this,1));
            } else {
                Toast.makeText(this, getResources().getString(R.string.please_upgrade_to_pro_inorder_to_use_this_feature), Toast.LENGTH_SHORT).show();
                showUpgradePrompt();
            }
        } else if (item.getItemId() == R.id.SAVE_AS_PDF) {
            if (BillingPrefs.isProUpgraded(this)) {
                AdsHelper.showOrRun(this, new WebViewRefreshTask(this,1));
            } else {
                Toast.makeText(this, getResources().getString(R.string.please_upgrade_to_pro_inorder_to_use_this_feature), Toast.LENGTH_SHORT).show();
                showUpgradePrompt();
            }
        } else if (item.getItemId() == R.id.language) {
            LanguageHelper.showLanguageDialog(this, this);
        } else if (item.getItemId() == R.id.webinspector) {
            // The inspector is started with zoom and desktop mode off and the current URL under
            // KEY_url, the same extras this activity reads in onCreate.
            startActivity(new Intent(getApplicationContext(), WebsiteInspector.class).
                    putExtra("zoom", false).putExtra("desktop-mode", false).
                    putExtra(getString(R.string.KEY_url), webView.getUrl()));
        } else if (item.getItemId() == R.id.change_url) {
            Log.d("DebugLog", "ChangeURL");
            // Unlike the other dialogs, this one is built anew on every selection, so nothing
            // carries over between openings.
            Dialog dialogbox = new Dialog(this);
            dialogbox.setContentView(R.layout.change_url_dialogbox);
            final EditText change_url_edittext = dialogbox.findViewById(R.id.change_url_edittext_dialog_box);
            change_url_edittext.setText("");
            // The field is cleared and then filled with the WebView's current URL.
            change_url_edittext.append(webView.getUrl());
            // One paste listener serves both the clipboard icon and its label, so tapping either
            // has the same effect.
            PasteUrlListener l = new PasteUrlListener(this, change_url_edittext);
            ImageView img = dialogbox.findViewById(R.id.imageview_set_url_to_clipboard);
            img.setOnClickListener(l);
            TextView txt = dialogbox.findViewById(R.id.textview_set_url_to_clipboard);
            txt.setOnClickListener(l);
            final Button openit = dialogbox.findViewById(R.id.send_feedback);
            final Button cancel = dialogbox.findViewById(R.id.cancel);
            dialogbox.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            final CheckBox auto_open_checkbox = dialogbox.findViewById(R.id.dialogbox_checkbox);
            // The open button's listener gets the URL field, the auto-open checkbox and the
            // dialog.
            openit.setOnClickListener(new WebViewDialogListener(this, change_url_edittext,auto_open_checkbox,dialogbox));
            cancel.setOnClickListener(new ViewClickListener(dialogbox));
            dialogbox.show();
        }
        return true;
    }


    /**
     * Wraps the upgrade dialog so a billing failure from the menu is recorded rather than
     * crashing; onCreate calls BillingManager directly inside its own try instead.
     */
    public void showUpgradePrompt() {
        try {
            BillingManager.showUpgradeDialog(this);
        } catch (Exception e) {
            CrashReporter.getInstance().record(e);
        }
    }
}
