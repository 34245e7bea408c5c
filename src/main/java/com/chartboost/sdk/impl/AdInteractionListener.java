/*
 * Callback contract through which an ad view reports readiness, touches, URL actions, click
 * errors, closing and state changes; only onStateChanged returns a value.
 */
package com.chartboost.sdk.impl;

import com.chartboost.sdk.internal.Model.CBError;

public interface AdInteractionListener {
    void onReady();

    void onTrackTouch(String event, Float x, Float y);

    void onOpenUrl(CBUrl url);

    void onRedirect(CBUrl url);

    void onPreview(CBUrl url);

    void onClickError(CBError.CBClickError error, String message);

    void onClose();

    boolean onStateChanged(Boolean value, AdState state);
}
