/*
 * Empty interface declaring nothing, so implementing it adds no behavior.
 */
package com.chartboost.sdk.impl;

public interface Callback2 {
}
