// Stand-in for androidx AppCompatActivity: the one base activity of the app's screens.
package base;

import android.app.Activity;

public class BaseActivity extends Activity {
    /** Does the platform's default back: the activity finishes. */
    public final BackDispatcher backDispatcher = new BackDispatcher();

    public class BackDispatcher {
        public void dispatchBack() {
            BaseActivity.super.onBackPressed();
        }
    }
}
