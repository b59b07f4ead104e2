/*
 * Handles MainActivity menu clicks, choosing the action by the number fixed at construction.
 * Action 0 saves as text for pro users, action 1 opens the URL in the WebView screen with the
 * three checkbox options, action 2 shows the language dialog, action 3 opens the source-code
 * screen, and any other value opens an external web page.
 */
package app.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.CheckBox;
import android.widget.Toast;

import com.braratra.tester.MainActivity;
import com.braratra.tester.R;
import com.braratra.tester.SourceCode;
import com.braratra.tester.WebViewActivity;

import billing.BillingManager;
import billing.BillingPrefs;

public final class MainActivityMenuListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                MainActivity mainActivity = this.activity;
                // A null result ends the click. Users without the upgrade see the toast only when
                // showUpgradeDialog returns true.
                String trim = mainActivity.saveAndGetUrl();
                if (trim != null) {
                    if (BillingPrefs.isProUpgraded(mainActivity)) {
                        mainActivity.pageActions.saveAsTxt(trim);
                    } else {
                        if (BillingManager.showUpgradeDialog(mainActivity)) {
                            Toast.makeText(mainActivity, mainActivity.getResources().getString(R.string.please_upgrade_to_pro_inorder_to_use_this_feature),Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                return;
            case 1:
                MainActivity mainActivity2 = this.activity;
                // saveAndGetUrl is used only as a gate here; the URL sent is guessed again from
                // the field's current text.
                if (mainActivity2.saveAndGetUrl() != null) {
                    CheckBox checkBox = mainActivity2.findViewById(R.id.desktop_mode);
                    CheckBox checkBox2 = mainActivity2.findViewById(R.id.Enable_JS);
                    CheckBox checkBox3 = mainActivity2.findViewById(R.id.Allow_Cookies);
                    // Each checkbox maps to its own extra: desktop_mode to "desktop-mode",
                    // Allow_Cookies to "Allow-Cookies" and Enable_JS to "Enable-JS". The receiving
                    // screen must read these exact keys.
                    mainActivity2.startActivity(new Intent(mainActivity2, WebViewActivity.class).putExtra(mainActivity2.getString(R.string.KEY_url), URLUtil.guessUrl(mainActivity2.urlInput.getText().toString())).putExtra("desktop-mode", checkBox.isChecked()).putExtra("Allow-Cookies", checkBox3.isChecked()).putExtra("Enable-JS", checkBox2.isChecked()));
                    return;
                }
                return;
            case 2:
                MainActivity mainActivity3 = this.activity;
                // The activity is passed both as the dialog's Context and as the Activity that the
                // confirm listener receives.
                LanguageHelper.showLanguageDialog(mainActivity3,mainActivity3);
                return;
            case 3:
                MainActivity mainActivity4 = this.activity;
                // Unlike action 1, there is no saveAndGetUrl check, so the field's text is guessed
                // and sent as it is.
                mainActivity4.startActivity(new Intent(mainActivity4.getApplicationContext(), SourceCode.class).putExtra(mainActivity4.getString(R.string.KEY_url), URLUtil.guessUrl(mainActivity4.urlInput.getText().toString())));
                mainActivity4.overridePendingTransition(R.anim.slide_in_bottom, R.anim.no_anim);
                return;
            default:
                MainActivity mainActivity5 = this.activity;
                // Opens a fixed web address through ACTION_VIEW, which lets whichever app handles
                // it show the page.
                mainActivity5.startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse("https://privacy-policy.example/")));
        }
    }

    public MainActivityMenuListener(MainActivity mainActivity, int i) {
        this.action = i;
        this.activity = mainActivity;
    }
}
