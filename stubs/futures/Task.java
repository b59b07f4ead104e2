// Stand-in for the HTTP client library's task type.
package futures;

public interface Task<T> {
}
