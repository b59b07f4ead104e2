/*
 * Click actions for the evaluate-JS and log-viewer dialogs of WebViewActivity, chosen by the
 * action number. The actions share the activity's dialogs and its consoleLog and networkLog
 * strings. Actions 0 and 1 clear the JS input, 2 closes the log viewer, 3 copies the console log,
 * 4 clears the network log, and any other value closes the evaluate-JS dialog. Actions 1 to 3 call
 * AdsHelper.showOrRun before their own work.
 */
package app.handlers;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.braratra.tester.R;
import com.braratra.tester.WebViewActivity;

import app.ads.AdsHelper;

public final class WebViewConsoleListener implements View.OnClickListener {
    public final WebViewActivity activity;
    public final int action;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ((EditText) this.activity.evaluateJsDialog.findViewById(R.id.evaluate_js_edit_cookies_viewer_dialog_edittext)).setText("");
                return;
            case 1:
                WebViewActivity webViewActivity = this.activity;
                ((EditText) webViewActivity.evaluateJsDialog.findViewById(R.id.evaluate_js_edit_cookies_viewer_dialog_edittext)).setText("");
                // Same as action 0, with an ad call added. Its second argument is null.
                AdsHelper.showOrRun(webViewActivity, null);
                return;
            case 2:
                WebViewActivity webViewActivity2 = this.activity;
                AdsHelper.showOrRun(webViewActivity2, null);
                webViewActivity2.logViewerDialog.dismiss();
                return;
            case 3:
                WebViewActivity webViewActivity3 = this.activity;
                AdsHelper.showOrRun(webViewActivity3, null);
                ((ClipboardManager) webViewActivity3.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("ConsoleLog", webViewActivity3.consoleLog));
                Toast.makeText(webViewActivity3.getApplicationContext(), webViewActivity3.getResources().getString(R.string.console_log_copied), Toast.LENGTH_LONG).show();
                return;
            case 4:
                WebViewActivity webViewActivity4 = this.activity;
                TextView textView = webViewActivity4.logViewerDialog.findViewById(R.id.cookies_console_log_viewer_textview);
                // Emptiness is judged from the viewer's text, not from networkLog. A log that
                // contains the placeholder phrase anywhere is treated as empty and is not cleared.
                if (textView.getText().toString().contains(webViewActivity4.getResources().getString(R.string.no_network_logs_found))) {
                    Toast.makeText(webViewActivity4.getApplicationContext(), webViewActivity4.getResources().getString(R.string.we_couldnt_clear_network_log_because_we_didnt_find_any), Toast.LENGTH_LONG).show();

                } else {
                    Toast.makeText(webViewActivity4.getApplicationContext(), webViewActivity4.getResources().getString(R.string.network_request_log_cleared), Toast.LENGTH_LONG).show();
                    // Only the string is reset. The text below is set to the placeholder in both
                    // branches, so a second click reports that nothing was found.
                    webViewActivity4.networkLog = "";
                }
                textView.setText(webViewActivity4.getResources().getString(R.string.no_network_logs_found));
                return;
            default:
                // Closes the evaluate-JS dialog without any ad call.
                this.activity.evaluateJsDialog.dismiss();
        }
    }

    public WebViewConsoleListener(WebViewActivity webViewActivity, int i) {
        this.action = i;
        this.activity = webViewActivity;
    }
}
