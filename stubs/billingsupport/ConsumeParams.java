// Stand-in for Play Billing's purchase-token params (used for acknowledgement).
package billingsupport;

public final class ConsumeParams {
    public String token;
}
