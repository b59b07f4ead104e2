// Stand-in for Material's Snackbar: a bar with a message and an optional action at the bottom of the screen.
package com.google.android.material.snackbar;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

public class Snackbar extends BaseTransientBottomBar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_LONG = 0;
    public boolean hasAction;

    private Snackbar(ViewGroup parent, SnackbarContentLayout content, int duration) {
        super(parent, content, duration);
    }

    // The bar goes into the screen's content frame, else the outermost frame above view.
    public static Snackbar make(View view, CharSequence text, int duration) {
        ViewGroup parent = null;
        for (View v = view; v != null; ) {
            if (v instanceof FrameLayout) {
                parent = (ViewGroup) v;
                if (v.getId() == android.R.id.content) break;
            }
            ViewParent up = v.getParent();
            v = up instanceof View ? (View) up : null;
        }
        if (parent == null) throw new IllegalArgumentException("No suitable parent found from the given view.");
        SnackbarContentLayout content = new SnackbarContentLayout(parent.getContext());
        content.messageView.setText(text);
        return new Snackbar(parent, content, duration);
    }

    public Snackbar setActionTextColor(int color) {
        ((SnackbarContentLayout) contentViewCallback).actionView.setTextColor(color);
        return this;
    }
}
