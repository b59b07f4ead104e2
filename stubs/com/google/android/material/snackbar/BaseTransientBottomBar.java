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
    public final FrameLayout c;
    public final View d_4;
    private boolean dismissing;

    protected BaseTransientBottomBar(ViewGroup parent, View content, int duration) {
        this.parent = parent;
        this.duration = duration;
        this.d_4 = content;
        c = new FrameLayout(parent.getContext());
        c.setBackgroundColor(0xFF323232);
        c.addView(content);
    }

    // show
    public void l() {
        if (c.getParent() != null) return;
        parent.addView(c, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        animate(0f, 1f, new ShowAnimationListener(this));
    }

    // shown: a timed bar dismisses itself later
    public void e() {
        if (duration != Snackbar.LENGTH_INDEFINITE)
            c.postDelayed(new DismissRunnable(new f_2(this)), duration == Snackbar.LENGTH_LONG ? 2750 : 1500);
    }

    // dismiss with the given event
    public void b(int event) {
        if (c.getParent() == null || dismissing) return;
        dismissing = true;
        animate(1f, 0f, new HideAnimationListener(this, event));
    }

    // hidden: the bar leaves the screen
    public void d(int event) {
        if (c.getParent() != null) parent.removeView(c);
    }

    private void animate(float from, float to, Animator.AnimatorListener listener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(c, View.ALPHA, from, to);
        animator.setDuration(250);
        animator.addListener(listener);
        animator.start();
    }
}
