package snackbar;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class ActionClickListener implements View.OnClickListener {
    public final View.OnClickListener listener;
    public final Snackbar snackbar;

    public ActionClickListener(Snackbar snackbar, View.OnClickListener listener) {
        this.snackbar = snackbar;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The caller's listener runs first. If it throws, dispatchDismiss(1) is never called on the
        // snackbar.
        this.listener.onClick(view);
        this.snackbar.dispatchDismiss(1);
    }
}
