package snackbar;

/**
 * Each run passes event code 3 to the record's a.d().
 */
public class DismissRunnable implements Runnable {
    public final com.google.android.material.snackbar.f_2 manager;

    public DismissRunnable(com.google.android.material.snackbar.f_2 snackbarRecord) {
        super();
        this.manager = snackbarRecord;
    }

    @Override
    public void run() {
        this.manager.a.d(3);
    }
}
