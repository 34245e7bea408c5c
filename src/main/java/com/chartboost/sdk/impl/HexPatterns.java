/*
 * Shared pattern matching one or more lowercase hex digits; uppercase letters never match.
 */
package com.chartboost.sdk.impl;

import kotlin.text.Regex;

public abstract class HexPatterns {
    public static final Regex hexRegex = new Regex("[a-f0-9]+");
}
