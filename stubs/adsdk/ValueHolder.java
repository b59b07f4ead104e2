// Stand-in for an ads-internal value holder (a message or decoded keyset data).
package adsdk;

public class ValueHolder {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
