// Stand-in for Play Core's ReviewException: a review request failed with a Play error code.
package com.google.android.play.core.review;

public class ReviewException extends RuntimeException {
    public final int errorCode;

    public ReviewException(int errorCode, int source) {
        super("Review error " + errorCode + ": "
                + (errorCode == -1 ? "Play Store not found" : "request failed (source " + source + ")"));
        this.errorCode = errorCode;
    }
}
