/*
 * Declares six enum constants: LOADING, LOADED, DISPLAYED, CACHED, DISMISSING and NONE.
 */
package com.chartboost.sdk.impl;

public enum g7 {
    LOADING,
    LOADED,
    DISPLAYED,
    CACHED,
    DISMISSING,
    NONE;
}
