// Stand-in for the async library's data emitter type.
package x7;

public interface n_2 {
}
