// Stand-in for AdMob's internal request parcel factory: a(context, request) gives what the manager loads.
package u3;

import android.content.Context;

public class fk {
    public static final fk a = new fk();

    public en a(Context context, en request) {
        return request;
    }
}
