// Stand-in for the async library's helper that hands pending data to a source's handler.
package async;

import callback.DataHandler;
import net.BufferList;

public final class DataDispatcher {
    public static void emit(DataSource source, BufferList data) {
        DataHandler handler = source.getHandler();
        if (handler != null) handler.onData(source, data);
    }
}
