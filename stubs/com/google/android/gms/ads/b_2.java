// Stand-in for AdMob's BaseAdView: holds the listener; a load fails with no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import o2.e_2;
import o2.f_2;
import o2.k_2;
import o2.m_2;

public class b_2 extends FrameLayout {
    public o2.b_2 listener;

    public b_2(Context context) {
        super(context);
    }

    public void setAdSize(f_2 size) {
    }

    public void setAdUnitId(String id) {
    }

    public void setAdListener(o2.b_2 adListener) {
        listener = adListener;
    }

    public void a(e_2 request) {
        final o2.b_2 l = listener;
        if (l != null) m_2.b.execute(() -> l.c(k_2.noFill()));
    }
}
