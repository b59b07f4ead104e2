package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import javax.annotation.ParametersAreNonnullByDefault;

import adformat.AdFormatInfo;

@ParametersAreNonnullByDefault
public class e_2 extends a_2 {
    /**
     * Forwards the first ten arguments to the superclass constructor in the order they were
     * received.
     */
    public e_2(Context context, String value, Bundle parameters, Bundle extras, boolean enabled, Location location, int firstValue, int secondValue, String label, String otherLabel, AdFormatInfo adFormat) {
        super(context, value, parameters, extras, enabled, location, firstValue, secondValue, label, otherLabel);
    }
}
