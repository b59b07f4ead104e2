// Stand-in for Material's SnackbarContentLayout: the message and the action button of a bar.
package com.google.android.material.snackbar;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SnackbarContentLayout extends LinearLayout {
    public final TextView messageView;
    public final Button actionView;

    public SnackbarContentLayout(Context context) {
        super(context);
        // Children are built in code here; Material inflates them from its layout and theme.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad / 2, pad / 2);
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        addView(messageView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        actionView = new Button(context);
        actionView.setVisibility(View.GONE);
        addView(actionView);
    }

    public Button getActionView() {
        return actionView;
    }
}
