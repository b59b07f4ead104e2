// Stands in for the transport's reader of events rows (payloads are always stored inline here).
package readers;

import android.database.Cursor;

import java.util.List;

import codec.Codec;
import model.EventContext;
import model.EventRecord;
import storage.EventStore;
import storage.StoredEventImpl;

public final class EventRowReader implements EventStore.DbFunction {
    public final EventStore store;
    public final List events;
    public final EventContext context;

    public EventRowReader(EventStore store, List events, EventContext context) {
        this.store = store;
        this.events = events;
        this.context = context;
    }

    /** Columns: _id, transport_name, timestamp_ms, uptime_ms, payload_encoding, payload, code, inline. */
    @Override
    public Object apply(Object rawCursor) {
        Cursor cursor = (Cursor) rawCursor;
        while (cursor.moveToNext()) {
            EventRecord.Builder builder = EventRecord.builder();
            builder.transportName = cursor.getString(1);
            builder.eventMillis = cursor.getLong(2);
            builder.uptimeMillis = cursor.getLong(3);
            builder.encoding = cursor.isNull(4) ? EventStore.DEFAULT_CODEC : new Codec(cursor.getString(4));
            // The inline column is never read; the transport instead loads a payload flagged not
            // inline from its event_payloads table.
            builder.payload = cursor.getBlob(5);
            builder.code = cursor.isNull(6) ? null : cursor.getInt(6);
            events.add(new StoredEventImpl(cursor.getLong(0), context, builder.build()));
        }
        return null;
    }
}
