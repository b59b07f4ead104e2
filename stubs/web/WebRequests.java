// Stand-in for the HTTP client library's entry point.
package web;

import android.content.Context;

import requests.Request;
import requests.RequestBuilder;

public final class WebRequests {
    public static RequestBuilder<Request> newRequestBuilder(Context context) {
        return new Request();
    }
}
