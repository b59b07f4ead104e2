// Stand-in for the crypto-internal keyset reader.
package crypto;

import adsdk.ValueHolder;

import java.security.GeneralSecurityException;

public class KeysetReader {
    public static ValueHolder read(byte[] bytes) throws GeneralSecurityException {
        if (bytes.length == 0) throw new GeneralSecurityException("Empty keyset.");
        // Any non-empty bytes pass unparsed.
        return new ValueHolder(bytes);
    }
}
