/*
 * Wraps one SharedPreferences instance in a final field set once at construction.
 */
package com.chartboost.sdk.impl;

import android.content.SharedPreferences;

public final class SharedPreferencesHolder {

    public final SharedPreferences preferences;

    public SharedPreferencesHolder(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
