// Stand-in for the async library's helper that hands an emitter's data to its next stage.
package x7;

public final class a0_2 {
    public static void a(s_2 emitter, m_2 data) {
        if (emitter.c != null) emitter.c.b(emitter, data);
    }
}
