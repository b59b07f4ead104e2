// Stand-in for the AdMob AdSize: width and height in dp; j is the default 320x50 banner.
package o2;

public class f_2 {
    public static final f_2 j = new f_2(320, 50);
    public final int a;
    public final int b;

    public f_2(int width, int height) {
        a = width;
        b = height;
    }
}
