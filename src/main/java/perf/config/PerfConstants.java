/*
 * Holds a single shared int constant, ZERO, set to 0.
 */
package perf.config;

public final class PerfConstants {

  public static final int ZERO = 0;
}
