/*
 * Collects static helpers that share nothing but two static caches. getCustomTabsPackage picks a
 * browser that supports Custom Tabs and remembers a non-null answer in sPackageNameToUse.
 * initKeysetHandle reads a Base64 keyset from the ad flag store, or from a reflectively found
 * method, and registers key managers for every entry in the default registry config. It then
 * stores the resulting KeysetHandle, and once that is set, later calls return true at once. The
 * rest are precondition checks, UTF-8 byte tests and an AnimatorSet helper that pads playback to
 * the longest child.
 */
package util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import encoding.Base64Helper;

import adsdk.ValueHolder;
import crypto.RegistryConfig;
import crypto.KeyTypeEntry;
import crypto.KeysetReader;
import crypto.CleartextKeysetHandle;
import adsdk.AdFlag;
import crypto.Registry;
import crypto.Catalogue;
import crypto.KeysetHandle;
import adsdk.AdSingletons;
import adsdk.EncodedMethodLoader;

public class CustomTabsHelper {
    /**
     * Set only by initKeysetHandle.
     */
    public static KeysetHandle keysetHandle;
    /**
     * A null result is not treated as cached, so a failed lookup is repeated on the next call.
     */
    public static String sPackageNameToUse;

    /**
     * Prepends a zero-valued animator lasting the longest startDelay+duration; animators of
     * 100+200 ms and 0+250 ms give 300 ms. The caller's list is modified, and an empty list yields
     * a zero-length pad.
     */
    public static void playTogetherWithPadding(AnimatorSet animatorSet, List<Animator> list) {
        long longestDuration = 0;
        for (int i = 0; i < list.size(); i++) {
            Animator animator = list.get(i);
            longestDuration = Math.max(longestDuration, animator.getStartDelay() + animator.getDuration());
        }
        Animator padding = ValueAnimator.ofInt(0, 0);
        padding.setDuration(longestDuration);
        list.add(0, padding);
        animatorSet.playTogether(list);
    }

    public static String getCustomTabsPackage(Context context) {
        String cachedPackage = sPackageNameToUse;
        if (cachedPackage != null) {
            return cachedPackage;
        }
        PackageManager packageManager = context.getPackageManager();
        // A generic web URL is used to find every app that opens links.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.example.com"));
        ResolveInfo defaultHandler = packageManager.resolveActivity(intent, 0);
        String defaultPackage = defaultHandler != null ? defaultHandler.activityInfo.packageName : null;
        List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, 0);
        ArrayList arrayList = new ArrayList();
        for (ResolveInfo resolveInfo : queryIntentActivities) {
            Intent intent2 = new Intent();
            intent2.setAction("android.support.customtabs.action.CustomTabsService");
            intent2.setPackage(resolveInfo.activityInfo.packageName);
            // Only handlers that also expose a Custom Tabs service are kept.
            if (packageManager.resolveService(intent2, 0) != null) {
                arrayList.add(resolveInfo.activityInfo.packageName);
            }
        }
        if (!arrayList.isEmpty()) {
            if (arrayList.size() == 1) {
                sPackageNameToUse = (String) arrayList.get(0);
            } else {
                if (!TextUtils.isEmpty(defaultPackage)) {
                    // The default browser is only preferred when no specialized handler exists
                    boolean hasSpecializedHandler = false;
                    try {
                        // GET_RESOLVED_FILTER is needed so that filter is filled in. A handler
                        // with both an authority and a path counts as specialized.
                        List<ResolveInfo> queryIntentActivities2 = context.getPackageManager().queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
                        if (queryIntentActivities2 != null && queryIntentActivities2.size() != 0) {
                            Iterator<ResolveInfo> it = queryIntentActivities2.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                }
                                ResolveInfo next = it.next();
                                IntentFilter intentFilter = next.filter;
                                if (intentFilter != null && intentFilter.countDataAuthorities() != 0 && next.filter.countDataPaths() != 0 && next.activityInfo != null) {
                                    hasSpecializedHandler = true;
                                    break;
                                }
                            }
                        }
                    } catch (RuntimeException unused) {
                        Log.e("CustomTabsHelper", "Runtime exception while getting specialized handlers");
                    }
                    // The default browser wins only if it supports Custom Tabs and no specialized
                    // handler was found.
                    if (!hasSpecializedHandler && arrayList.contains(defaultPackage)) {
                        sPackageNameToUse = defaultPackage;
                        return defaultPackage;
                    }
                }
                // Otherwise a fixed Chrome channel order applies; if none is present the result
                // stays null.
                if (arrayList.contains("com.android.chrome")) {
                    sPackageNameToUse = "com.android.chrome";
                } else if (arrayList.contains("com.chrome.beta")) {
                    sPackageNameToUse = "com.chrome.beta";
                } else if (arrayList.contains("com.chrome.dev")) {
                    sPackageNameToUse = "com.chrome.dev";
                } else if (arrayList.contains("com.google.android.apps.chrome")) {
                    sPackageNameToUse = "com.google.android.apps.chrome";
                }
            }
        } else {
            sPackageNameToUse = null;
        }
        return sPackageNameToUse;
    }

    /**
     * The message must be a String or null; any other type fails the cast instead of producing
     * this exception.
     */
    public static void checkArgument(boolean condition, Object message) {
        if (!condition) {
            throw new IllegalArgumentException((String) message);
        }
    }

    /**
     * Returns the index so the check can be used inline.
     */
    public static int checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException();
        }
        return index;
    }

    public static void checkState(boolean condition, Object message) {
        if (!condition) {
            throw new IllegalStateException((String) message);
        }
    }

    public static boolean isAsciiByte(byte b) {
        // Java bytes are signed, so 0 to 127, the ASCII range, are non-negative.
        return b >= 0;
    }

    public static boolean isUtf8LeadByte(byte b) {
        // Continuation bytes 0x80 to 0xBF are -128 to -65 when signed, so this is true for ASCII
        // bytes as well as multi-byte lead bytes.
        return b > -65;
    }

    /**
     * Reflection failures propagate to the caller, while bad Base64 or keyset data return false.
     */
    public static boolean initKeysetHandle(EncodedMethodLoader loader) throws IllegalAccessException, InvocationTargetException {
        if (keysetHandle != null) {
            return true;
        }
        // An empty flag value is treated the same as a missing one.
        String encodedKeyset = AdSingletons.INSTANCE.flagStore.get(AdFlag.KEYSET);
        if (encodedKeyset == null || encodedKeyset.length() == 0) {
            encodedKeyset = null;
            // Falls back to a value obtained through a reflectively resolved method
            if (loader != null) {
                // The two encoded arguments locate a static no-argument method, and its String
                // result becomes the keyset; if no method is found the call returns false.
                Method method = loader.getMethod("wC9I8kYd+RKAHfQkBEAJYQw7avQUH+U9s6BQ/SJiEcKjDl2sT+FDEb6J3VYVY+ui", "FSkZmgTbP/gL1jHU7M+TcfgVpePk57vWMdHk6knGCa4=");
                if (method != null) {
                    encodedKeyset = (String) method.invoke(null);
                }
            }
            if (encodedKeyset == null) {
                return false;
            }
        }
        byte[] keysetBytes;
        try {
            // Malformed Base64 makes the call return false without touching keysetHandle.
            keysetBytes = Base64Helper.decode(encodedKeyset, true);
        } catch (IllegalArgumentException unused) {
            return false;
        }
        try {
            ValueHolder keysetData = KeysetReader.read(keysetBytes);
            // Any entry missing a field throws, which aborts the whole setup and leaves
            // keysetHandle null.
            Iterator<KeyTypeEntry> it = RegistryConfig.DEFAULT_INSTANCE.getEntryList().iterator();
            while (it.hasNext()) {
                KeyTypeEntry next = it.next();
                if (!next.getTypeUrl().isEmpty()) {
                    if (next.getPrimitiveName().isEmpty()) {
                        throw new GeneralSecurityException("Missing primitive_name.");
                    }
                    if (next.getCatalogueName().isEmpty()) {
                        throw new GeneralSecurityException("Missing catalogue_name.");
                    }
                    // Built-in Tink catalogue names are skipped; any other catalogue is looked up
                    // and its wrapper and key manager registered.
                    if (!next.getCatalogueName().equals("TinkAead") && !next.getCatalogueName().equals("TinkMac") && !next.getCatalogueName().equals("TinkHybridDecrypt") && !next.getCatalogueName().equals("TinkHybridEncrypt") && !next.getCatalogueName().equals("TinkPublicKeySign") && !next.getCatalogueName().equals("TinkPublicKeyVerify") && !next.getCatalogueName().equals("TinkStreamingAead") && !next.getCatalogueName().equals("TinkDeterministicAead")) {
                        Catalogue<?> catalogue = Registry.getCatalogue(next.getCatalogueName());
                        Registry.registerPrimitiveWrapper(catalogue.getPrimitiveWrapper());
                        Registry.registerKeyManager(catalogue.getKeyManager(), next.getNewKeyAllowed());
                    }
                } else {
                    throw new GeneralSecurityException("Missing type_url.");
                }
            }
            // The handle is stored before the null test, so a null result also leaves the cache
            // empty.
            KeysetHandle handle = CleartextKeysetHandle.fromKeyset(keysetData);
            keysetHandle = handle;
            return handle != null;
        } catch (GeneralSecurityException unused) {
            return false;
        }
    }

    /**
     * Same check with no message.
     */
    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }
}
