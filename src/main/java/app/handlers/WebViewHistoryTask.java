package app.handlers;

import com.braratra.tester.WebViewActivity;

/**
 * Action 0 begins page actions with null. Any other value passes the current page URL to
 * handlePrimaryUrl, and that URL is null before any page has loaded.
 */
public final class WebViewHistoryTask implements Runnable {
    public final int action;
    public final WebViewActivity activity;

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                this.activity.pageActions.begin(null);
                return;
            default:
                WebViewActivity webViewActivity = this.activity;
                webViewActivity.pageActions.handlePrimaryUrl(webViewActivity.webView.getUrl());
        }
    }

    public WebViewHistoryTask(WebViewActivity webViewActivity, int i) {
        this.action = i;
        this.activity = webViewActivity;
    }
}
