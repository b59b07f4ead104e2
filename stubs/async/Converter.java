// Stand-in for the async library's result converter.
package async;

public interface Converter {
    Object convert(Object value);
}
