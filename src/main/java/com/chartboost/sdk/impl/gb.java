/*
 * Declares an empty final class with no members or behaviour.
 */
package com.chartboost.sdk.impl;

public final class gb {
}
