// Stand-in for Material's snackbar manager record: the bar it times out.
package com.google.android.material.snackbar;

public class f_2 {
    public final BaseTransientBottomBar a;

    public f_2(BaseTransientBottomBar a) {
        this.a = a;
    }
}
