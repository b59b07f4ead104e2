/*
 * Turns a Request's listener callbacks into a Task. Each successful response's data is copied into
 * one shared Response, and the error callback ends the task. A non-null exception fails the task.
 * A null exception is taken as normal completion: the task succeeds with the collected Response,
 * or fails if succeed throws. Cancelling the task closes the request.
 */
package tasks;

import streams.Request;
import streams.Response;

import listeners.ErrorListener;
import listeners.SuccessListener;

import futures.ResponseTask;
import futures.Task;

public class ReportTaskStarter implements TaskStarter<Response> {
    @Override
    public Task<Response> start(Request request) {
        final Response response = new Response();
        ResponseTask<Response> task = new ResponseTask<Response>() {
            @Override
            public final void onCancel() {
                request.close();
            }
        };
        request.addSuccessListener(new SuccessListener() {
            @Override
            public final void onSuccess(Request emitter, Response received) {
                received.copyInto(response, received.data);
            }
        });
        request.addErrorListener(new ErrorListener() {
            @Override
            public final void onError(Exception exception) {
                if(exception != null) {
                    task.fail(exception);
                    return;
                }
                try {
                    task.succeed(response);
                }
                catch(Exception failure) {
                    task.fail(failure);
                }
            }
        });
        return task;
    }
}
