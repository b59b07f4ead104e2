// Stand-in for Play Core's review exception: a review request failed with a Play error code.
package l5;

public class a_2 extends RuntimeException {
    public final int errorCode;

    public a_2(int errorCode, int source) {
        super("Review error " + errorCode + ": "
                + (errorCode == -1 ? "Play Store not found" : "request failed (source " + source + ")"));
        this.errorCode = errorCode;
    }
}
