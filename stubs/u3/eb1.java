// Stand-in for the crypto-internal keyset reader.
package u3;

import java.security.GeneralSecurityException;

public class eb1 {
    public static av0 b(byte[] bytes) throws GeneralSecurityException {
        if (bytes.length == 0) throw new GeneralSecurityException("Empty keyset.");
        return new av0(bytes);
    }
}
