/*
 * Holds one shared instance, created alongside a main-looper Handler when the class first
 * initializes.
 */
package com.chartboost.sdk.impl;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadExecutor {

    public static final MainThreadExecutor instance;

    static {
        new Handler(Looper.getMainLooper());
        instance = new MainThreadExecutor();
    }
}
