// Stand-in for the async library's filtering emitter: data and the end go on to the next stage c.
package x7;

public class s_2 implements n_2 {
    public s_2 c;

    public void b(n_2 emitter, m_2 data) {
        a0_2.a(this, data);
    }

    public void n(Exception ex) {
        if (c != null) c.n(ex);
    }

    // Paused while nothing takes the data.
    public boolean e() {
        return c == null;
    }
}
