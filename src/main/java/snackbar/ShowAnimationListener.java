package snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

/**
 * Fades the bar's text and action in while the show animation runs, and calls the bar's
 * onViewShown() once that animation ends.
 */
public class ShowAnimationListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar bar;

    public ShowAnimationListener(BaseTransientBottomBar bar) {
        super();
        this.bar = bar;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.bar.onViewShown();
    }

    @Override
    public void onAnimationStart(Animator animator) {
        SnackbarContentLayout contentLayout = (SnackbarContentLayout)this.bar.contentViewCallback;
        contentLayout.messageView.setAlpha(0f);
        // Each view waits 70 ms and then fades for 180 ms, so it is fully shown 250 ms after the
        // start.
        long duration = 180L;
        long startDelay = 70L;
        contentLayout.messageView.animate().alpha(1f).setDuration(duration).setStartDelay(startDelay).start();
        // Only a visible action view is faded. A hidden one keeps its current alpha.
        if(contentLayout.actionView.getVisibility() == View.VISIBLE) {
            contentLayout.actionView.setAlpha(0f);
            contentLayout.actionView.animate().alpha(1f).setDuration(duration).setStartDelay(startDelay).start();
        }
    }
}
