// Stand-in for a crypto-internal catalogue: getPrimitiveWrapper() its primitive wrapper, getKeyManager() its key manager.
package crypto;

public interface Catalogue<P> {
    Object getPrimitiveWrapper();

    Object getKeyManager();
}
