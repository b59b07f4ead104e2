// Stand-in for an internal Base64 helper: decode (URL-safe alphabet when asked), throwing IllegalArgumentException on bad input.
package encoding;

import java.util.Base64;

public class Base64Helper {
    public static byte[] decode(String value, boolean urlSafe) {
        return (urlSafe ? Base64.getUrlDecoder() : Base64.getDecoder()).decode(value.trim());
    }
}
