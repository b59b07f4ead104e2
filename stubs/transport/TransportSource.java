// Stands in for Firebase's remote config component source.
package transport;

public interface TransportSource {
}
