/*
 * Four kinds of view overlay; ImageViewTarget always reports OTHER.
 */
package com.chartboost.sdk.impl;

public enum OverlayType {
    VIDEO_CONTROLS,
    CLOSE_AD,
    NOT_VISIBLE,
    OTHER
}
