/*
 * Callback contract for a completion signal and for progress updates carrying a state string, a
 * percent and a volume.
 */
package com.chartboost.sdk.impl;

public interface MediaProgressListener {
    public abstract void onComplete();

    public abstract void onProgress(String state, Float percent, Float volume);
}
