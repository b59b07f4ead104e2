/*
 * Click actions for the cookie and log viewers of WebViewActivity, chosen by the action number.
 * Actions 0 and 1 close a dialog after an ad call, 2 deletes all cookies, 3 copies the current
 * page's cookies, 4 clears the console log, 5 closes the log viewer, and any other value copies
 * the network log. The viewer TextView's text decides whether something counts as empty, and the
 * activity's consoleLog and networkLog strings are the data being copied or reset. Actions 0 to 3
 * call AdsHelper.showOrRun first.
 */
package app.handlers;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.TextView;
import android.widget.Toast;

import com.braratra.tester.R;
import com.braratra.tester.WebViewActivity;

import app.ads.AdsHelper;

public final class WebViewCookieListener implements View.OnClickListener {
    public final WebViewActivity activity;
    public final int action;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                WebViewActivity webViewActivity = this.activity;
                AdsHelper.showOrRun(webViewActivity, null);
                webViewActivity.logViewerDialog.dismiss();
                return;
            case 1:
                WebViewActivity webViewActivity2 = this.activity;
                AdsHelper.showOrRun(webViewActivity2, null);
                webViewActivity2.evaluateJsDialog.dismiss();
                return;
            case 2:
                WebViewActivity webViewActivity3 = this.activity;
                AdsHelper.showOrRun(webViewActivity3, null);
                // Android 5.1 and later use the asynchronous removeAllCookies; its callback
                // ignores the result.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    webViewActivity3.cookieManager.removeAllCookies(new CookieClearCallback(webViewActivity3));
                } else {
                    // Older devices clear cookies synchronously, inside a CookieSyncManager
                    // start/stop pair, and then sync so the deletion is written.
                    CookieSyncManager createInstance = CookieSyncManager.createInstance(webViewActivity3);
                    createInstance.startSync();
                    CookieManager instance = CookieManager.getInstance();
                    instance.removeAllCookie();
                    instance.removeSessionCookie();
                    createInstance.stopSync();
                    createInstance.sync();
                }
                TextView textView = webViewActivity3.logViewerDialog.findViewById(R.id.cookies_console_log_viewer_textview);
                // Cookies are deleted before this check, whatever the viewer shows; the text only
                // decides which message appears.
                if (textView.getText().toString().contains(webViewActivity3.getResources().getString(R.string.no_cookies_found))) {
                    Toast.makeText(webViewActivity3.getApplicationContext(), webViewActivity3.getResources().getString(R.string.we_couldnt_clear_cookies_because_we_didnt_find_any), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(webViewActivity3.getApplicationContext(), webViewActivity3.getResources().getString(R.string.cookies_cleared), Toast.LENGTH_LONG).show();
                    // The placeholder is set only here, because in the other branch the text
                    // already contains it.
                    textView.setText(webViewActivity3.getResources().getString(R.string.no_cookies_found));

                }
                return;
            case 3:
                WebViewActivity webViewActivity4 = this.activity;
                AdsHelper.showOrRun(webViewActivity4, null);
                ((ClipboardManager) webViewActivity4.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("cookies", webViewActivity4.cookieManager.getCookie(webViewActivity4.webView.getUrl())));
                Toast.makeText(webViewActivity4.getApplicationContext(), webViewActivity4.getResources().getString(R.string.cookies_copied), Toast.LENGTH_LONG).show();
                return;
            case 4:
                WebViewActivity webViewActivity5 = this.activity;
                TextView textView2 = webViewActivity5.logViewerDialog.findViewById(R.id.cookies_console_log_viewer_textview);
                // As with the network log, any console text that contains the placeholder phrase
                // counts as empty and is left in consoleLog.
                if (textView2.getText().toString().contains(webViewActivity5.getResources().getString(R.string.no_console_log_found))) {
                    Toast.makeText(webViewActivity5.getApplicationContext(), webViewActivity5.getResources().getString(R.string.no_console_log_found), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(webViewActivity5.getApplicationContext(), webViewActivity5.getResources().getString(R.string.console_log_cleared), Toast.LENGTH_LONG).show();
                    webViewActivity5.consoleLog = "";
                }
                // Set in both branches, so the viewer always ends on the placeholder.
                textView2.setText(webViewActivity5.getResources().getString(R.string.no_console_log_found));
                return;
            case 5:
                // Closes the log viewer without an ad call, unlike action 0.
                this.activity.logViewerDialog.dismiss();
                return;
            default:
                WebViewActivity webViewActivity6 = this.activity;
                ((ClipboardManager) webViewActivity6.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("NetWork", webViewActivity6.networkLog));
                Toast.makeText(webViewActivity6.getApplicationContext(), webViewActivity6.getResources().getString(R.string.network_logs_copied), Toast.LENGTH_LONG).show();
        }
    }

    public WebViewCookieListener(WebViewActivity webViewActivity, int i) {
        this.action = i;
        // The switch has only a default branch, so the activity is assigned for every action
        // number.
        switch (i) {
            default:
                this.activity = webViewActivity;
        }
    }

}
