// Stand-in for the ads-internal hidden-method loader; it decodes nothing, so getMethod() resolves no method.
package adsdk;

import java.lang.reflect.Method;

public class EncodedMethodLoader {
    public Method getMethod(String encodedClass, String encodedMethod) {
        return null;
    }
}
