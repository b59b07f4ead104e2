/*
 * Contract for turning a Request into a Task of results.
 */
package tasks;

import streams.Request;

import futures.Task;

public interface TaskStarter<T> {
    Task<T> start(Request request);
}
