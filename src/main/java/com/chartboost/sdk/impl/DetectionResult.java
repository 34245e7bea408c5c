/*
 * Enum with exactly two outcomes, NOT_DETECTED and UNKNOWN.
 */
package com.chartboost.sdk.impl;

public enum DetectionResult {
    NOT_DETECTED,
    UNKNOWN
}
