package snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

/**
 * Fades the text and action out while the hide animation runs. When it ends, the stored dismiss
 * event is passed to the bar's onViewHidden().
 */
public class HideAnimationListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar bar;
    public final int dismissEvent;

    public HideAnimationListener(BaseTransientBottomBar bar, int dismissEvent) {
        super();
        this.bar = bar;
        this.dismissEvent = dismissEvent;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.bar.onViewHidden(this.dismissEvent);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        SnackbarContentLayout contentLayout = (SnackbarContentLayout)this.bar.contentViewCallback;
        // Alpha is set to 1 first so the fade always starts fully opaque, even if a show fade did
        // not finish.
        contentLayout.messageView.setAlpha(1f);
        long duration = 180L;
        long startDelay = 0L;
        contentLayout.messageView.animate().alpha(0f).setDuration(duration).setStartDelay(startDelay).start();
        // Only a visible action view is faded out.
        if(contentLayout.actionView.getVisibility() == View.VISIBLE) {
            contentLayout.actionView.setAlpha(1f);
            contentLayout.actionView.animate().alpha(0f).setDuration(duration).setStartDelay(startDelay).start();
        }
    }
}
