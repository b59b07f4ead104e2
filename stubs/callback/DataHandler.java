// Stand-in for the async library's data callback.
package callback;

import async.DataSource;
import net.BufferList;

public interface DataHandler {
    void onData(DataSource source, BufferList data);
}
