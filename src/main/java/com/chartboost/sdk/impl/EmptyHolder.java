/*
 * Declares a final class with no fields or methods of its own.
 */
package com.chartboost.sdk.impl;

public final class EmptyHolder {
}
