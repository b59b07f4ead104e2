// Stand-in for the async library's data sink.
package x7;

public interface p_2 {
    void a(m_2 data);
}
