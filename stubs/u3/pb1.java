// Stand-in for the crypto-internal registry of catalogues, primitive wrappers and key managers.
package u3;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class pb1 {
    public static final Map<String, sa1<?>> catalogues = new HashMap<>();
    public static final Set<Object> wrappers = new HashSet<>();
    public static final Map<Object, Boolean> keyManagers = new HashMap<>();

    public static sa1<?> a(String name) throws GeneralSecurityException {
        sa1<?> catalogue = catalogues.get(name);
        if (catalogue == null) throw new GeneralSecurityException("No catalogue " + name);
        return catalogue;
    }

    public static void e(Object wrapper) {
        wrappers.add(wrapper);
    }

    public static void b(Object keyManager, boolean newKeyAllowed) {
        keyManagers.put(keyManager, newKeyAllowed);
    }
}
