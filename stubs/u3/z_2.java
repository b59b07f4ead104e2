// Stand-in for the ads-internal hidden-method loader; it decodes nothing, so c() resolves no method.
package u3;

import java.lang.reflect.Method;

public class z_2 {
    public Method c(String encodedClass, String encodedMethod) {
        return null;
    }
}
