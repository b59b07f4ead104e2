// Stands in for the transport's persisted event value class.
package storage;

import model.EventContext;
import model.EventRecord;

public final class StoredEventImpl implements StoredEvent {
    private final long id;
    private final EventContext context;
    private final EventRecord event;

    /**
     * Null context or event is accepted, which the AutoValue class rejects; there is no value
     * equality either.
     */
    public StoredEventImpl(long id, EventContext context, EventRecord event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public EventContext getContext() {
        return context;
    }

    @Override
    public EventRecord getEvent() {
        return event;
    }
}
