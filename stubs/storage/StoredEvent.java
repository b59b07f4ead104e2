// Stands in for the transport's persisted event (row id, context, event).
package storage;

import model.EventContext;
import model.EventRecord;

public interface StoredEvent {
    long getId();

    EventContext getContext();

    EventRecord getEvent();
}
