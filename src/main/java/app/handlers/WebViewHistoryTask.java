package app.handlers;

import com.braratra.tester.WebViewActivity;

/**
 * Action 0 opens the folder with null. Any other value passes the current page URL to
 * saveAsHtml, and that URL is null before any page has loaded.
 */
public final class WebViewHistoryTask implements Runnable {
    public final int action;
    public final WebViewActivity activity;

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                this.activity.pageActions.openFolder(null);
                return;
            default:
                WebViewActivity webViewActivity = this.activity;
                webViewActivity.pageActions.saveAsHtml(webViewActivity.webView.getUrl());
        }
    }

    public WebViewHistoryTask(WebViewActivity webViewActivity, int i) {
        this.action = i;
        this.activity = webViewActivity;
    }
}
