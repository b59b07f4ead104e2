/*
 * Receives the string that a JavaScript evaluation returns and reports it in three places: a
 * result TextView that is made visible, the activity's shared consoleLog text, and a long Toast.
 * The callback keeps no state of its own; it only reads and appends to fields of the activity it
 * was given.
 */
package app.handlers;

import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.TextView;
import android.widget.Toast;

import com.braratra.tester.R;
import com.braratra.tester.WebViewActivity;

import strings.StringFormatHelper;

public final class EvaluateJsCallback implements ValueCallback<String> {
    public final WebViewActivity activity;
    public final TextView resultView;

    @Override
    public final void onReceiveValue(String str) {
        WebViewActivity webViewActivity = this.activity;
        TextView textView = this.resultView;
        textView.setVisibility(View.VISIBLE);
        // The label comes from string resources, so it follows the current app language, and the
        // value is shown after " : ".
        textView.setText(webViewActivity.getResources().getString(R.string.evaluate_result) + " : " + str);
        Log.d("EvaluateJS", str);
        // The builder holds the old log, the result label and a newline; concat gets the value and
        // a dashed separator line to put after them.
        webViewActivity.consoleLog = StringFormatHelper.concat(new StringBuilder().append(webViewActivity.consoleLog).append(webViewActivity.getResources().getString(R.string.evaluate_result)).append("\n"), str, "\n---------------------------------------------\n");
        Toast.makeText(webViewActivity.getApplicationContext(), StringFormatHelper.builder(str, "\n").append(webViewActivity.getResources().getString(R.string.you_can_check_console_log)).toString(), Toast.LENGTH_LONG).show();
    }

    public EvaluateJsCallback(WebViewActivity webViewActivity, TextView textView) {
        this.activity = webViewActivity;
        this.resultView = textView;
    }
}
