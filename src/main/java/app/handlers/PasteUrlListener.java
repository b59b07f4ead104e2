/*
 * Pastes the first clipboard item into an EditText as a URL, for a click on the WebViewActivity
 * screen. Any exception is turned into a "no text found" toast and sent to the crash reporter.
 */
package app.handlers;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.Toast;

import com.braratra.tester.R;
import com.braratra.tester.WebViewActivity;

import crash.CrashReporter;

public final class PasteUrlListener implements View.OnClickListener {
    public final WebViewActivity activity;
    public final EditText editText;

    @Override
    public final void onClick(View view) {
        WebViewActivity webViewActivity = this.activity;
        EditText editText = this.editText;
        ClipboardManager clipboardManager = (ClipboardManager) webViewActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        // With no clipboard service, the click does nothing and shows no message.
        if (clipboardManager != null) {
            try {
                // Both checks are needed: hasPrimaryClip may be true, yet getPrimaryClip can still
                // return null.
                if (clipboardManager.hasPrimaryClip() && clipboardManager.getPrimaryClip() != null) {
                    // Only item 0 is used. coerceToText converts a non-text clip, such as a URI,
                    // into text instead of failing.
                    String charSequence = clipboardManager.getPrimaryClip().getItemAt(0).coerceToText(webViewActivity).toString();
                    editText.setText("");
                    editText.append(URLUtil.guessUrl(charSequence));
                }
            } catch (Exception e) {
                Toast.makeText(webViewActivity.getApplicationContext(), webViewActivity.getResources().getString(R.string.no_text_found), Toast.LENGTH_LONG).show();
                CrashReporter.getInstance().log(e.toString());
                CrashReporter.getInstance().record(e);
            }
        }
    }

    public PasteUrlListener(WebViewActivity webViewActivity, EditText editText) {
        this.activity = webViewActivity;
        this.editText = editText;
    }
}
