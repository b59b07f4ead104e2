/*
 * Handles several MainActivity buttons with one class, using an action number fixed at
 * construction. Action 0 saves the page as HTML for pro users, action 1 opens the folder, action 2
 * opens the review screen, action 3 opens the website inspector, and any other value shows the
 * upgrade dialog.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.braratra.tester.MainActivity;
import com.braratra.tester.R;
import com.braratra.tester.Review.ReviewUs;
import com.braratra.tester.WebsiteInspector;

import billing.BillingManager;
import billing.BillingPrefs;

public final class MainActivityClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                MainActivity mainActivity = this.activity;
                // A null result skips the action entirely; no save and no upgrade prompt.
                String trim = mainActivity.saveAndGetUrl();
                if (trim != null) {
                    if (BillingPrefs.isProUpgraded(mainActivity)) {
                        mainActivity.pageActions.saveAsHtml(trim);
                    } else if (BillingManager.showUpgradeDialog(mainActivity)) {
                        Toast.makeText(mainActivity, mainActivity.getResources().getString(R.string.please_upgrade_to_pro_inorder_to_use_this_feature), Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            case 1:
                this.activity.pageActions.openFolder(null);
                return;
            case 2:
                MainActivity mainActivity3 = this.activity;
                mainActivity3.startActivity(new Intent(mainActivity3, ReviewUs.class));
                // Must follow startActivity so the new screen slides in from the bottom while the
                // current one does not animate.
                mainActivity3.overridePendingTransition(R.anim.slide_in_bottom, R.anim.no_anim);
                return;
            case 3:
                MainActivity mainActivity4 = this.activity;
                mainActivity4.startActivity(new Intent(mainActivity4.getApplicationContext(), WebsiteInspector.class).putExtra("zoom", false).putExtra("desktop-mode", false).putExtra(mainActivity4.getString(R.string.KEY_url), URLUtil.guessUrl(mainActivity4.urlInput.getText().toString())));
                return;
            default:
                MainActivity mainActivity5 = this.activity;
                BillingManager.showUpgradeDialog(mainActivity5);
        }
    }

    public MainActivityClickListener(MainActivity mainActivity, int i) {
        this.action = i;
        this.activity = mainActivity;
    }
}
