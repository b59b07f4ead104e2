// Stand-in for the HTTP client library's URL step of a request builder.
package web;

public interface UrlRequestBuilder {
    void setUrl(String url);
}
