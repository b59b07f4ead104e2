// Stand-in for the crypto-internal keyset handle factory.
package crypto;

import adsdk.ValueHolder;

import java.security.GeneralSecurityException;

public class CleartextKeysetHandle {
    public static KeysetHandle fromKeyset(ValueHolder keyset) throws GeneralSecurityException {
        return new KeysetHandle(keyset);
    }
}
