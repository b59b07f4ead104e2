// Stand-in for an internal Base64 helper: j decodes (URL-safe alphabet when asked), throwing IllegalArgumentException on bad input.
package l5;

import java.util.Base64;

public class x0_2 {
    public static byte[] j(String value, boolean urlSafe) {
        return (urlSafe ? Base64.getUrlDecoder() : Base64.getDecoder()).decode(value.trim());
    }
}
