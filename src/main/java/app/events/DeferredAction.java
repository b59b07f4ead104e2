package app.events;

import android.view.View;

// Shows the given view when run.
public class DeferredAction implements Runnable {
    public final View view;

    public DeferredAction(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.VISIBLE);
    }
}
