// Stand-in for the crypto-internal KeysetHandle.
package crypto;

import adsdk.ValueHolder;

public class KeysetHandle {
    public final ValueHolder keyset;

    public KeysetHandle(ValueHolder keyset) {
        this.keyset = keyset;
    }
}
