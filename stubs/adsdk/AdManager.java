// Stand-in for AdMob's internal full screen ad manager: with no ad service, a load fails with no fill.
package adsdk;

import android.os.RemoteException;

import java.util.concurrent.Executor;

import com.google.android.gms.ads.LoadAdError;

public class AdManager {
    public final Executor executor;
    public AppOpenLoadCallbackWrapper loadCallback;

    public AdManager(Executor executor) {
        this.executor = executor;
    }

    public void setOrientation(AppOpenOrientation orientation) throws RemoteException {
    }

    public void setLoadCallback(AppOpenLoadCallbackWrapper loadCallback) throws RemoteException {
        this.loadCallback = loadCallback;
    }

    public void loadAd(InternalRequest request) throws RemoteException {
        final AppOpenLoadCallbackWrapper callback = loadCallback;
        if (callback != null) executor.execute(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }
}
