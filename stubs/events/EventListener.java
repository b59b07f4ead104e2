// Stands in for Firebase's data-collection event subscriber.
package events;

public interface EventListener {
}
