/*
 * Closes a StreamSource's input and passes its close callback an exception, or null when there is
 * none.
 */
package io.stream;

import callback.CloseCallback;

public class StreamCloseTask implements Runnable {

  public final StreamSource source;
  public final Exception error;

  public StreamCloseTask(StreamSource source, Exception error) {
    this.source = source;
    this.error = error;
  }

  @Override
  public void run() {
    Exception ex = error;
    try {
      source.input.close();
    } catch (Exception except) {
      // A failure while closing replaces the error the task was built with.
      ex = except;
    }
    CloseCallback callback = source.closeCallback;
    if (callback != null) {
      callback.onClosed(ex);
    }
  }
}
