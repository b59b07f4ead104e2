// Stand-in for the async library's data emitter.
package async;

import callback.CloseCallback;
import callback.DataHandler;

public interface DataSource {
    void setWriteHandler(DataHandler handler);

    void setCloseCallback(CloseCallback closeCallback);

    DataHandler getHandler();

    boolean isReadOnly();

    String getName();

    EventLoop getExecutor();

    void close();
}
