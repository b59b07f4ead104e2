package snackbar;

import com.google.android.material.snackbar.SnackbarRecord;

/**
 * Each run passes event code 3 to the record's bar.onViewHidden().
 */
public class DismissRunnable implements Runnable {
    public final SnackbarRecord record;

    public DismissRunnable(SnackbarRecord snackbarRecord) {
        super();
        this.record = snackbarRecord;
    }

    @Override
    public void run() {
        this.record.bar.onViewHidden(3);
    }
}
