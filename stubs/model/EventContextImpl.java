// Stands in for the transport context's value class.
package model;

import priority.PriorityCodes;

/**
 * No equals or hashCode is defined, so equality is by identity, unlike an AutoValue-generated
 * value class.
 */
public final class EventContextImpl extends EventContext {
    private final String backendName;
    private final byte[] extras;
    private final PriorityCodes.Priority priority;

    EventContextImpl(String backendName, byte[] extras, PriorityCodes.Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    @Override
    public String getBackendName() {
        return backendName;
    }

    @Override
    public PriorityCodes.Priority getPriority() {
        return priority;
    }

    @Override
    public byte[] getExtras() {
        return extras;
    }

    public static final class Builder extends EventContext.Builder {
        public String backendName;
        public byte[] extras;
        public PriorityCodes.Priority priority;

        @Override
        public EventContext.Builder setBackendName(String name) {
            if (name == null) {
                throw new NullPointerException("Null backendName");
            }
            backendName = name;
            return this;
        }

        @Override
        public EventContext.Builder setPriority(PriorityCodes.Priority priority) {
            if (priority == null) {
                throw new NullPointerException("Null priority");
            }
            this.priority = priority;
            return this;
        }

        @Override
        public EventContext build() {
            if (backendName == null) {
                throw new IllegalStateException("Missing required properties: backendName");
            }
            return new EventContextImpl(backendName, extras, priority);
        }
    }
}
