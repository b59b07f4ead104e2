/*
 * Serves three roles, chosen by which constructor built it. With a store and a context, it loads
 * one batch of that context's events, then loads their metadata in a second query and merges it
 * into each event. With a website saver and a code, it handles a finished download by keeping the
 * text and opening a document picker. With a task starter and a charset name, it decodes a
 * buffered body into a string.
 */
package storage;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.braratra.tester.R;

import actions.IntentLauncher;
import app.ads.AdsHelper;
import async.Callback;
import async.Converter;
import app.events.ToastUtil;
import app.handlers.WebsiteSaver;
import metadata.MetadataRowReader;
import model.EventContext;
import model.EventRecord;
import net.BufferList;
import readers.EventRowReader;
import crash.CrashReporter;
import tasks.IdTaskStarter;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Objects;
import java.util.Set;

public final class EventLoadCallback implements EventStore.DbFunction, Converter, Callback {
    public final Object argument;
    public final Object owner;

    public EventLoadCallback(WebsiteSaver owner, String argument) {
        this.owner = owner;
        this.argument = argument;
    }

    public EventLoadCallback(IdTaskStarter owner, String argument) {
        this.owner = owner;
        this.argument = argument;
    }

    public EventLoadCallback(EventStore owner, EventContext argument) {
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public Object apply(Object rawDb) {
        EventStore store = (EventStore) this.owner;
        EventContext context = (EventContext) this.argument;
        SQLiteDatabase database = (SQLiteDatabase) rawDb;
        Objects.requireNonNull(store);
        ArrayList events = new ArrayList();
        // With no context row, the event list stays empty, but the metadata query still runs as
        // "event_id IN ()", which SQLite accepts and which matches nothing.
        Long contextId = store.findContextId(database, context);
        if (contextId != null) {
            // Row count is capped by the configured load batch size; with no ORDER BY, SQLite
            // decides which rows fill the batch. EventRowReader appends each row to events.
            EventStore.withCursor(database.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"}, "context_id = ?", new String[]{contextId.toString()}, null, null, null, String.valueOf(store.config.getLoadBatchSize())), new EventRowReader(store, events, context));
        }
        HashMap metadata = new HashMap();
        // Comma-separated list of the loaded event ids for the metadata query
        StringBuilder builder = new StringBuilder("event_id IN (");
        // Commas go between ids only, so ids 4, 7 and 9 give "event_id IN (4,7,9)".
        for (int index = 0; index < events.size(); index++) {
            builder.append(((StoredEvent) events.get(index)).getId());
            if (index < events.size() - 1) {
                builder.append(',');
            }
        }
        builder.append(')');
        EventStore.withCursor(database.query("event_metadata", new String[]{"event_id", "name", "value"}, builder.toString(), null, null, null, null), new MetadataRowReader(metadata));
        // Events without metadata stay as loaded. Each one with metadata is rebuilt with every
        // name/value pair added and swapped in place through iterator.set, which keeps list order,
        // id and context.
        ListIterator iterator = events.listIterator();
        while (iterator.hasNext()) {
            StoredEvent event = (StoredEvent) iterator.next();
            if (!metadata.containsKey(event.getId())) {
                continue;
            } else {
                EventRecord.Builder eventBuilder = event.getEvent().toBuilder();
                for (EventStore.MetadataEntry pair : (Set<EventStore.MetadataEntry>) metadata.get(event.getId())) {
                    eventBuilder.addMetadata(pair.name, pair.value);
                }
                long id = event.getId();
                EventContext eventContext = event.getContext();
                EventRecord record = eventBuilder.build();
                iterator.set(new StoredEventImpl(id, eventContext, record));
            }
        }
        return events;
    }

    @Override
    public void onCompleted(Exception exception, Object content) {
        WebsiteSaver saver = (WebsiteSaver) this.owner;
        String websiteCode = (String) this.argument;
        String contentStr = (String) content;
        // The snackbar is dismissed before any outcome is handled, so it closes on success and
        // failure alike.
        saver.snackbar.dispatchDismiss(3);
        // Content wins over an exception. When both are null, a generic error toast is shown.
        if (contentStr != null) {
            // Encodes with the platform default charset. The bytes are kept on the saver, while
            // the intent asks the user only for a target file.
            saver.content = contentStr.getBytes();
            Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT").setType("text/plain").addCategory("android.intent.category.OPENABLE");
            // The suggested file name is the saver's name for the website code plus ".txt".
            intent.putExtra("android.intent.extra.TITLE", saver.buildFileName(websiteCode) + ".txt");
            AdsHelper.showOrRun(saver.activity, new IntentLauncher(saver, intent));
        } else if (exception != null) {
            Toast.makeText(saver.context, saver.context.getString(R.string.error) + exception.getMessage(), Toast.LENGTH_LONG).show();
            CrashReporter.getInstance().report(exception);
        } else {
            ToastUtil.showToast(saver.context, R.string.something_went_wrong, saver.context, 1);
        }
    }

    @Override
    public Object convert(Object requestBody) {
        IdTaskStarter starter = (IdTaskStarter) this.owner;
        String charsetName = (String) this.argument;
        BufferList body = (BufferList) requestBody;
        // Only checks that a starter was supplied; the starter is not used otherwise.
        Objects.requireNonNull(starter);
        // An unknown or malformed name makes Charset.forName throw. A null name passes a null
        // charset to readString.
        Charset charset = charsetName != null ? Charset.forName(charsetName) : null;
        return body.readString(charset);
    }
}
