// Stand-in for the HTTP client library's built request: execute() runs a GET and gives the body as a String.
package requests;

import futures.ResponseFuture;
import tasks.IdTaskStarter;
import web.UrlRequestBuilder;

public class Request implements RequestBuilder<Request>, UrlRequestBuilder {
    public String url;

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public ResponseFuture<String> execute() {
        streams.Request request = new streams.Request(url, null);
        ResponseFuture<String> future = (ResponseFuture<String>) new IdTaskStarter().start(request);
        request.send();
        return future;
    }
}
