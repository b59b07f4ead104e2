// Stand-in for the HTTP client library's future type.
package futures;

public interface ResponseFuture<T> {
}
