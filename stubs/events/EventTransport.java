// Stands in for Firebase's event transport factory.
package events;

public interface EventTransport {
}
