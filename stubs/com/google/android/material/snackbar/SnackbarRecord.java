// Stand-in for Material's snackbar manager record: the bar it times out.
package com.google.android.material.snackbar;

public class SnackbarRecord {
    public final BaseTransientBottomBar bar;

    public SnackbarRecord(BaseTransientBottomBar bar) {
        this.bar = bar;
    }
}
