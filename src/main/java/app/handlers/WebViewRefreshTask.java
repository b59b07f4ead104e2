package app.handlers;

import com.braratra.tester.WebViewActivity;

/**
 * Action 0 passes the current page URL to handleSecondaryUrl, and that URL is null before a load.
 * Any other value hands the WebView itself to handleWebView.
 */
public final class WebViewRefreshTask implements Runnable {
    public final int action;
    public final WebViewActivity activity;

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                WebViewActivity webViewActivity = this.activity;
                webViewActivity.pageActions.handleSecondaryUrl(webViewActivity.webView.getUrl());
                return;
            default:
                WebViewActivity webViewActivity2 = this.activity;
                webViewActivity2.pageActions.handleWebView(webViewActivity2.webView);
        }
    }

    public WebViewRefreshTask(WebViewActivity webViewActivity, int i) {
        this.action = i;
        this.activity = webViewActivity;
    }
}
