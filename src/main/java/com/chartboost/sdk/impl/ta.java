/*
 * At construction, reads the stored "session_key" integer into d, or 0 when it is unset. b maps an
 * ad type to the field e, f or g.
 */
package com.chartboost.sdk.impl;

import android.content.SharedPreferences;

import androidx.work.Operation$1;

public final class ta {
    public int g;
    public int e;
    public int f;
    public final SharedPreferences a_4;
    public String b_3;
    public int d;
    public long c_3;

    public ta(SharedPreferences sharedPreferences) {
        this.a_4 = sharedPreferences;
        this.d = sharedPreferences.getInt("session_key", 0);
    }

    public final int b(u adType) {
        // Matches the type against three singletons with areEqual: u$b.g gives e, u$c.g gives f
        // and u$a.g gives g. Any other type gives 0.
        return Operation$1.areEqual(adType, u$b.g) ? this.e : Operation$1.areEqual(adType, u$c.g) ? this.f : Operation$1.areEqual(adType, u$a.g) ? this.g : 0;
    }
}
