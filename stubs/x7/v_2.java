// Stand-in for the async library's push parser: a(length, callback) hands the next length bytes.
package x7;

public interface v_2 {
    void a(int length, b_2<byte[]> callback);

    interface b_2<T> {
        void a(T value);
    }
}
