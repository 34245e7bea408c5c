/*
 * Listener receiving the new foreground flag when qe reports a change.
 */
package com.chartboost.sdk.impl;

public interface qe$a {
    void a(boolean inForeground);
}
