// Stands in for the transport's stored event (payload, times, code, metadata).
package model;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import codec.Codec;

/**
 * No equals or hashCode is defined, so two records with equal fields are still unequal, unlike an
 * AutoValue value class.
 */
public final class EventRecord {
    public final String transportName;
    public final Integer code;
    public final Codec encoding;
    public final byte[] payload;
    public final long eventMillis;
    public final long uptimeMillis;
    public final Map<String, String> metadata;

    EventRecord(Builder b) {
        transportName = b.transportName;
        code = b.code;
        encoding = b.encoding;
        payload = b.payload;
        eventMillis = b.eventMillis;
        uptimeMillis = b.uptimeMillis;
        metadata = Collections.unmodifiableMap(new HashMap<>(b.metadata));
    }

    public static Builder builder() {
        return new Builder();
    }

    public Builder toBuilder() {
        Builder b = new Builder();
        b.transportName = transportName;
        b.code = code;
        b.encoding = encoding;
        b.payload = payload;
        b.eventMillis = eventMillis;
        b.uptimeMillis = uptimeMillis;
        b.metadata.putAll(metadata);
        return b;
    }

    public static final class Builder {
        public String transportName;
        public Integer code;
        public Codec encoding;
        public byte[] payload;
        public long eventMillis;
        public long uptimeMillis;
        final Map<String, String> metadata = new HashMap<>();

        public Builder addMetadata(String name, String value) {
            metadata.put(name, value);
            return this;
        }

        /**
         * Unset eventMillis and uptimeMillis pass as 0 here, while an AutoValue builder would
         * reject them as missing.
         */
        public EventRecord build() {
            if (transportName == null || encoding == null || payload == null) {
                throw new IllegalStateException("Missing required properties: transportName, encoding or payload");
            }
            return new EventRecord(this);
        }
    }
}
