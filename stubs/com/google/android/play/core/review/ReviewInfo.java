// Stand-in for Play Core's ReviewInfo: what the review flow needs from the Play Store's answer.
package com.google.android.play.core.review;

import android.app.PendingIntent;

public final class ReviewInfo {
    private final PendingIntent confirmation;
    private final boolean noFlow;

    public ReviewInfo(PendingIntent confirmation, boolean noFlow) {
        this.confirmation = confirmation;
        this.noFlow = noFlow;
    }

    /** The intent that shows the review dialog. */
    public PendingIntent confirmationIntent() {
        return confirmation;
    }

    /** True when no dialog needs to be shown. */
    public boolean isNoFlow() {
        return noFlow;
    }
}
