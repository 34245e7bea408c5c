package com.chartboost.sdk.impl;

/**
 * Declares no members, so implementers gain no methods from it.
 */
public interface td {
}
