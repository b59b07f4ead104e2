// Stand-in for Material's BaseTransientBottomBar: shows, times out and dismisses the bar view.
package com.google.android.material.snackbar;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import snackbar.DismissRunnable;
import snackbar.HideAnimationListener;
import snackbar.ShowAnimationListener;

public abstract class BaseTransientBottomBar {
    private final ViewGroup parent;
    private final int duration;
    // the bar; child 0 is the content
    public final FrameLayout view;
    public final View contentViewCallback;
    private boolean dismissing;

    protected BaseTransientBottomBar(ViewGroup parent, View content, int duration) {
        this.parent = parent;
        this.duration = duration;
        this.contentViewCallback = content;
        view = new FrameLayout(parent.getContext());
        view.setBackgroundColor(0xFF323232);
        view.addView(content);
    }

    /**
     * Unlike Material, no SnackbarManager queue: the bar is added at once, so several bars can
     * show together.
     */
    public void show() {
        if (view.getParent() != null) return;
        parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        animate(0f, 1f, new ShowAnimationListener(this));
    }

    // a timed bar dismisses itself later
    public void onViewShown() {
        // Other durations wait 1500 ms here; Material treats a positive duration as milliseconds.
        if (duration != Snackbar.LENGTH_INDEFINITE)
            view.postDelayed(new DismissRunnable(new SnackbarRecord(this)), duration == Snackbar.LENGTH_LONG ? 2750 : 1500);
    }

    public void dispatchDismiss(int event) {
        if (view.getParent() == null || dismissing) return;
        dismissing = true;
        animate(1f, 0f, new HideAnimationListener(this, event));
    }

    // the bar leaves the screen
    public void onViewHidden(int event) {
        if (view.getParent() != null) parent.removeView(view);
    }

    private void animate(float from, float to, Animator.AnimatorListener listener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, from, to);
        animator.setDuration(250);
        animator.addListener(listener);
        animator.start();
    }
}
