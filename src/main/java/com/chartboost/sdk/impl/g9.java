/*
 * Declares four enum constants: NONE, IDLE, PLAYING and PAUSED.
 */
package com.chartboost.sdk.impl;

public enum g9 {
    NONE,
    IDLE,
    PLAYING,
    PAUSED;
}
