// Stand-in for the crypto-internal registry config (its entries).
package crypto;

import java.util.ArrayList;
import java.util.List;

public class RegistryConfig {
    public static final RegistryConfig DEFAULT_INSTANCE = new RegistryConfig();
    public final List<KeyTypeEntry> entries = new ArrayList<>();

    public List<KeyTypeEntry> getEntryList() {
        return entries;
    }
}
