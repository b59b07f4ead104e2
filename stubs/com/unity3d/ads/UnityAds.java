// Stand-in for Unity Ads: initialisation completes locally; no placement is ever filled, so shows fail.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }
    public enum UnityAdsError { NOT_INITIALIZED, INTERNAL_ERROR, SHOW_ERROR }
    public enum UnityAdsInitializationError { INTERNAL_ERROR, INVALID_ARGUMENT }
    public enum UnityAdsShowCompletionState { SKIPPED, COMPLETED }
    public enum UnityAdsShowError { NOT_INITIALIZED, NOT_READY, NO_CONNECTION }
    public enum PlacementState { READY, NOT_AVAILABLE, NO_FILL }

    private static final List<IUnityAdsListener> listeners = new ArrayList<>();
    private static boolean initialized;

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void addListener(IUnityAdsListener listener) {
        // Listeners added here are never called in this stub, unlike the real SDK, which tells
        // them of placement readiness and show events.
        listeners.add(listener);
    }

    public static void initialize(Context context, String gameId, boolean testMode) {
        initialize(context, gameId, testMode, null);
    }

    public static void initialize(Context context, String gameId, boolean testMode, final IUnityAdsInitializationListener listener) {
        // Context, gameId and testMode are ignored in this stub, while the real SDK uses them to
        // reach the ad service.
        initialized = true;
        if (listener != null) post(listener::onInitializationComplete);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static PlacementState getPlacementState(String placementId) {
        return initialized ? PlacementState.NO_FILL : PlacementState.NOT_AVAILABLE;
    }

    public static void show(Activity activity, final String placementId, final IUnityAdsShowListener listener) {
        final UnityAdsShowError error = initialized ? UnityAdsShowError.NOT_READY : UnityAdsShowError.NOT_INITIALIZED;
        post(() -> listener.onUnityAdsShowFailure(placementId, error, "Placement " + placementId + " is not ready"));
    }
}
