/*
 * Carries a message together with the original exception as its cause.
 */
package app.httpstream;

public class InflaterRemainderException extends Exception {
    public InflaterRemainderException(String s,Exception ex) {
        super(s,ex);
    }
}
