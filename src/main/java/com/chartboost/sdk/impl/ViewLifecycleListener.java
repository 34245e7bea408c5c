/*
 * Contract that takes an AdState through setCallback and receives show and dismiss notifications.
 */
package com.chartboost.sdk.impl;

public interface ViewLifecycleListener {
    void setCallback(AdState adState);

    void onShow();

    void onDismiss();
}
