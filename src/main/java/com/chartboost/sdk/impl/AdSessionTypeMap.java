/*
 * Builds once at class load a table that turns each session type ordinal into the case number the
 * session factory switches on.
 */
package com.chartboost.sdk.impl;

// Maps each session type ordinal to the case number used by the factory's switches.
public abstract class AdSessionTypeMap {
    public static final int[] sessionTypeCases;

    static {
        // Ordinal i maps to case i+1; unset slots stay 0 and reach the switches' default branch.
        int[] cases = new int[OmSessionType.values().length];
        try {
            cases[0] = 1;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            cases[1] = 2;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            cases[2] = 3;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            cases[3] = 4;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            cases[4] = 5;
        } catch (NoSuchFieldError ignore) {
        }

        sessionTypeCases = cases;
    }
}
