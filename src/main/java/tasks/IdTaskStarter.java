/*
 * Starts the report task for the request and maps its response through an EventLoadCallback, which
 * is given this starter and the request's key.
 */
package tasks;

import storage.EventLoadCallback;

import streams.Request;

import futures.ResponseTask;
import futures.Task;

public class IdTaskStarter implements TaskStarter<String> {
    @Override
    public Task<String> start(Request request) {
        String key = request.getKey();
        return ((ResponseTask) new ReportTaskStarter().start(request)).map(new EventLoadCallback(this, key));
    }
}
