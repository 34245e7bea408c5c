/*
 * Declares another method-less marker interface for tagging types.
 */
package com.chartboost.sdk.impl;

public interface OptionalSignal {
}
