package app.events;

import com.braratra.tester.MainActivity;
import com.braratra.tester.WebViewActivity;

import app.ads.AdsHelper;

/**
 * Two shapes, fixed by the constructor. Action 0 runs on a launch that is neither the first nor a
 * review launch: the interstitial step, then the task that shows the main screen. Action 1 appends
 * a URL the page requested to the browser's network log.
 */
public final class InterceptRequestRunnable implements Runnable {
    public final Object owner;
    public final Object argument;
    public final int action;

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                AdsHelper.showOrRun((MainActivity) this.owner, (Runnable) this.argument);
                return;
            default:
                WebViewActivity webViewActivity = (WebViewActivity) this.owner;
                webViewActivity.networkLog += this.argument + "\n---------------------------------------------\n";
        }
    }

    public InterceptRequestRunnable(MainActivity mainActivity, Runnable task) {
        this.action = 0;
        this.owner = mainActivity;
        this.argument = task;
    }

    public InterceptRequestRunnable(WebViewActivity webViewActivity, String url) {
        this.action = 1;
        this.owner = webViewActivity;
        this.argument = url;
    }
}
