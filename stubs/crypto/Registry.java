// Stand-in for the crypto-internal registry of catalogues, primitive wrappers and key managers.
package crypto;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Registry {
    public static final Map<String, Catalogue<?>> catalogues = new HashMap<>();
    public static final Set<Object> wrappers = new HashSet<>();
    public static final Map<Object, Boolean> keyManagers = new HashMap<>();

    public static Catalogue<?> getCatalogue(String name) throws GeneralSecurityException {
        Catalogue<?> catalogue = catalogues.get(name);
        if (catalogue == null) throw new GeneralSecurityException("No catalogue " + name);
        return catalogue;
    }

    public static void registerPrimitiveWrapper(Object wrapper) {
        wrappers.add(wrapper);
    }

    public static void registerKeyManager(Object keyManager, boolean newKeyAllowed) {
        // Re-registering overwrites without complaint here, unlike the real registry, which
        // rejects a conflicting key manager.
        keyManagers.put(keyManager, newKeyAllowed);
    }
}
