// Stand-in for AdMob's MediationAdConfiguration.
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

public class a_2 {
    public final Context context;
    public final String value;
    public final Bundle parameters;
    public final Bundle extras;
    public final boolean enabled;
    public final Location location;
    public final int firstValue;
    public final int secondValue;
    public final String label;
    public final String otherLabel;

    public a_2(Context context, String value, Bundle parameters, Bundle extras, boolean enabled, Location location, int firstValue, int secondValue, String label, String otherLabel) {
        this.context = context;
        this.value = value;
        this.parameters = parameters;
        this.extras = extras;
        this.enabled = enabled;
        this.location = location;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.label = label;
        this.otherLabel = otherLabel;
    }
}
