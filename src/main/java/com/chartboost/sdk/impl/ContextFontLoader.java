/*
 * Holds an optional Android Context for Compose font resource loading; the shared instance is
 * built without one, so its context stays null.
 */
package com.chartboost.sdk.impl;

import android.content.Context;

import androidx.compose.ui.text.font.Font$ResourceLoader;

public final class ContextFontLoader implements Font$ResourceLoader {

    public Context context;
    public static final ContextFontLoader instance = new ContextFontLoader();

    public ContextFontLoader(Context context) {
        this.context = context;
    }

    public ContextFontLoader() {
    }
}
