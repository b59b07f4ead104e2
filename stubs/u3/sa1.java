// Stand-in for a crypto-internal catalogue: zza() its primitive wrapper, a() its key manager.
package u3;

public interface sa1<P> {
    Object zza();

    Object a();
}
