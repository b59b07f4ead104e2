// Stand-in for AdMob's internal ad manager creator: create() builds a local ad manager.
package adsdk;

import android.content.Context;

import java.util.concurrent.Executor;

public class AdManagerCreator {
    public final Executor executor;

    public AdManagerCreator(Executor executor, Context context, AdSizeParcel adSize, String adUnitId, MediationAdapterFactory adapterFactory, int kind) {
        this.executor = executor;
    }

    public AdManager create(Context context, boolean remote) {
        return new AdManager(executor);
    }
}
