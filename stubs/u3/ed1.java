// Stand-in for the crypto-internal keyset handle factory.
package u3;

import java.security.GeneralSecurityException;

public class ed1 {
    public static wa1 a(av0 keyset) throws GeneralSecurityException {
        return new wa1(keyset);
    }
}
