// Stand-in for Play Billing's internal shared callbacks.
package billingutil;

public final class Callbacks {
    /** Takes a result and does nothing with it. */
    public static final Result<Object> NO_OP = value -> { };
}
