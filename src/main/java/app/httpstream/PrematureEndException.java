/*
 * Signals a stream that ended before its declared content length had been read.
 */
package app.httpstream;

public class PrematureEndException extends Exception {
    public PrematureEndException(String message) {
        super(message);
    }
}
