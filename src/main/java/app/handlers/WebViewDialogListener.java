/*
 * One click listener class with two uses, held in four Object fields that onClick casts back
 * according to the action number. The first constructor sets action 0: load the typed URL in the
 * WebView and optionally close the dialog. The second sets action 1: flip a code view between two
 * texts. The casts depend on each constructor's argument order, so a field's meaning changes with
 * the action.
 */
package app.handlers;

import android.app.Dialog;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.text.PrecomputedTextCompat;
import androidx.core.widget.TextViewCompat;

import com.braratra.tester.WebViewActivity;

public final class WebViewDialogListener implements View.OnClickListener {
    public final Object owner;
    public final Object source;
    public final Object option;
    public final Object control;
    public final int action;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                WebViewActivity webViewActivity = (WebViewActivity)this.owner;
                EditText editText = (EditText) this.source;
                CheckBox checkBox = (CheckBox)this.option;
                Dialog dialog = (Dialog) this.control;

                String guessUrl = URLUtil.guessUrl(editText.getText().toString());
                webViewActivity.webView.loadUrl(guessUrl);
                editText.setText("");
                editText.append(guessUrl);
                // The dialog closes only when the checkbox is ticked; otherwise it stays open for
                // another URL.
                if (checkBox.isChecked()) {
                    dialog.dismiss();
                    return;
                }
                return;
            default:
                // Switches the shown text between the two versions; the tag holds the current state
                AppCompatEditText codeView = (AppCompatEditText) this.owner;
                String parentTag = (String) this.source;
                String iframeTag = (String) this.option;
                Button toggleButton = (Button) this.control;
                // The tag must already hold a Boolean, or the unboxing fails. Traced from false:
                // the inner text is shown, the button reads "Inner" and the tag becomes true. The
                // next click shows the parent text, the button reads "Parent" and the tag becomes
                // false.
                TextViewCompat.setPrecomputedText(codeView, PrecomputedTextCompat.create(!((Boolean) codeView.getTag()) ? iframeTag : parentTag, TextViewCompat.getTextMetricsParams(codeView)));
                toggleButton.setText(((Boolean) codeView.getTag()) ? "Parent" : "Inner");
                // The flip must come after both reads above, since they decide from the old value.
                codeView.setTag(!((Boolean) codeView.getTag()));
                return;
        }
    }

    /**
     * Action 0. The fields hold, in order, the activity, the URL field, the close-on-load checkbox
     * and the dialog.
     */
    public WebViewDialogListener(WebViewActivity webViewActivity, EditText editText, CheckBox checkBox, Dialog dialog) {
        this.action = 0;
        this.owner = webViewActivity;
        this.source = editText;
        this.option = checkBox;
        this.control = dialog;
    }

    /**
     * Action 1. The fields hold the code view, the parent text, the inner text and the button
     * whose label shows which text is current.
     */
    public WebViewDialogListener(AppCompatEditText appCompatEditText, String parentTag, String iframeTag, Button toggleButton) {
        this.action = 1;
        this.owner = appCompatEditText;
        this.source = parentTag;
        this.option = iframeTag;
        this.control = toggleButton;
    }
}
