// Stands in for the transport's reader of event_metadata rows (event_id, name, value).
package metadata;

import android.database.Cursor;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import storage.EventStore;

public final class MetadataRowReader implements EventStore.DbFunction {
    public final Map<Long, Set<EventStore.MetadataEntry>> metadata;

    public MetadataRowReader(Map metadata) {
        this.metadata = metadata;
    }

    @Override
    public Object apply(Object rawCursor) {
        Cursor cursor = (Cursor) rawCursor;
        while (cursor.moveToNext()) {
            metadata.computeIfAbsent(cursor.getLong(0), id -> new HashSet<>())
                    .add(new EventStore.MetadataEntry(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }
}
