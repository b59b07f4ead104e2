// Stand-in for AdMob's ad format descriptor.
package adformat;

public class AdFormatInfo {
    public final String name;

    public AdFormatInfo(String name) {
        this.name = name;
    }
}
