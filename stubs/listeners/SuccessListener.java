// Stand-in for the HTTP client library's data listener.
package listeners;

import streams.Request;
import streams.Response;

public interface SuccessListener {
    void onSuccess(Request emitter, Response received);
}
