package app.handlers;

import android.webkit.ValueCallback;

import com.braratra.tester.WebViewActivity;

/**
 * Passed to removeAllCookies. The Boolean reports whether any cookie was removed.
 */
public final class CookieClearCallback implements ValueCallback<Boolean> {
    public final WebViewActivity activity;

    @Override
    public final void onReceiveValue(Boolean value) {
        // The result of removing the cookies is not used
    }

    public CookieClearCallback(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }
}
