package app.handlers;

import com.braratra.tester.WebViewActivity;

/**
 * Action 0 passes the current page URL to saveAsTxt, and that URL is null before a load.
 * Any other value hands the WebView itself to saveAsPdf.
 */
public final class WebViewRefreshTask implements Runnable {
    public final int action;
    public final WebViewActivity activity;

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                WebViewActivity webViewActivity = this.activity;
                webViewActivity.pageActions.saveAsTxt(webViewActivity.webView.getUrl());
                return;
            default:
                WebViewActivity webViewActivity2 = this.activity;
                webViewActivity2.pageActions.saveAsPdf(webViewActivity2.webView);
        }
    }

    public WebViewRefreshTask(WebViewActivity webViewActivity, int i) {
        this.action = i;
        this.activity = webViewActivity;
    }
}
