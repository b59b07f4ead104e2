// Stand-in for Play Billing's SkuDetailsParams.
package billingsupport;

import java.util.List;

public final class SkuDetailsParams {
    public String type;
    public List<String> skuList;
}
