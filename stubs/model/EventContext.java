// Stands in for the transport context an event is sent through (backend, priority, extras).
package model;

import priority.PriorityCodes;

public abstract class EventContext {
    public abstract String getBackendName();

    public abstract PriorityCodes.Priority getPriority();

    public abstract byte[] getExtras();

    public static Builder builder() {
        return new EventContextImpl.Builder().setPriority(PriorityCodes.Priority.DEFAULT);
    }

    public abstract static class Builder {
        public abstract Builder setBackendName(String name);

        public abstract Builder setPriority(PriorityCodes.Priority priority);

        public abstract EventContext build();
    }
}
