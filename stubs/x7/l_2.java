// Stand-in for the async library's filtering sink: b() reshapes the data, h() writes it on.
package x7;

public abstract class l_2 {
    public final p_2 sink;
    public int e;

    public l_2(p_2 sink) {
        this.sink = sink;
    }

    public void b(m_2 data) {
    }

    public void m() {
    }

    public void h(m_2 data) {
        b(data);
        sink.a(data);
    }
}
