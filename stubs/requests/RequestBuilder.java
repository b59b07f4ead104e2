// Stand-in for the HTTP client library's request builder type.
package requests;

public interface RequestBuilder<T> {
}
