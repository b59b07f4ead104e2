/*
 * Adapts a blocking InputStream to the event-driven DataSource. The constructor starts a thread
 * running readLoop, which reads chunks into pendingBuffers and has the event loop hand them to the
 * handler through DataDispatcher.emit, waiting for each emit to finish. Reading goes on only while
 * the handler drains every buffer. End of stream or any exception posts a StreamCloseTask to the
 * loop.
 */
package io.stream;

import net.BufferList;
import async.DataDispatcher;
import async.DataSource;
import async.EventLoop;

import callback.CloseCallback;
import callback.DataHandler;

import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.FutureTask;

public class StreamSource implements DataSource {

  public DataHandler handler;

  @Override
  public void setWriteHandler(DataHandler handler) {
    this.handler = handler;
  }

  public CloseCallback closeCallback;

  @Override
  public void setCloseCallback(CloseCallback closeCallback) {
    this.closeCallback = closeCallback;
  }

  @Override
  public DataHandler getHandler() {
    return handler;
  }

  @Override
  public boolean isReadOnly() {
    return false;
  }

  @Override
  public String getName() {
    return null;
  }

  public EventLoop executor;

  public StreamSource(EventLoop executor, InputStream input) {
    this.executor = executor;
    this.input = input;
    // Field initializers have already run, so readLoop and pendingBuffers exist when the thread
    // starts.
    new Thread(readLoop).start();
  }

  @Override
  public EventLoop getExecutor() {
    return executor;
  }

  public int readSize = 0;
  public InputStream input;
  public BufferList pendingBuffers = new BufferList();

  // Reads the stream on its own thread and hands the buffers to the event loop.
  public Runnable readLoop = new Runnable() {
    @Override
    public void run() {
      try {
        // Data left over from an earlier pass is offered to the handler first; if it is still not
        // drained, nothing new is read.
        if (!pendingBuffers.isEmpty()) {
          FutureTask<Object> emit = new FutureTask<>(new Runnable() {
            @Override
            public void run() {
              DataDispatcher.emit(StreamSource.this, pendingBuffers);
            }
          }, null);
          executor.post(emit);
          emit.get();
          if (!pendingBuffers.isEmpty()) {
            return;
          }
        }
        do {
          // The buffer is twice the size of the last read, kept between 4096 and 262144 bytes;
          // readSize starts at 0, so the first buffer is 4096 bytes, and a 3000-byte read makes
          // the next one 6000.
          ByteBuffer b = BufferList.obtain(Math.min(Math.max(readSize, 4096), 256 * 1024));
          int read = input.read(b.array());
          if (-1 == read) {
            executor.postDelayed(new StreamCloseTask(StreamSource.this, null), 0);
            return;
          }
          readSize = read * 2;
          ((Buffer) b).limit(read);
          pendingBuffers.add(b);
          // The emit runs on the event loop and this thread waits for it, so the check below sees
          // what the handler left.
          FutureTask<Object> emit = new FutureTask<>(new Runnable() {
            @Override
            public void run() {
              DataDispatcher.emit(StreamSource.this, pendingBuffers);
            }
          }, null);
          executor.post(emit);
          emit.get();
        } while (pendingBuffers.remaining == 0);
      } catch (Exception e) {
        executor.postDelayed(new StreamCloseTask(StreamSource.this, e), 0);
      }
    }
  };

  @Override
  public void close() {
    // Failures from this direct close are dropped; the posted task closes the input again on the
    // loop and then notifies the close callback.
    executor.postDelayed(new StreamCloseTask(this, null), 0);
    try {
      input.close();
    } catch (Exception e) {
    }
  }
}
