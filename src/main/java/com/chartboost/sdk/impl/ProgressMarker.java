/*
 * Names three progress points: FIRST, MIDDLE and THIRD, in declaration order.
 */
package com.chartboost.sdk.impl;

public enum ProgressMarker {
    FIRST,
    MIDDLE,
    THIRD,
}
