/*
 * Hands every loader, renderer, config, executor, callback, session and tracking dependency to the
 * superclass in the same order, adds AndroidVersionProvider as the last argument, and keeps the UI
 * handler as a public property.
 */
package com.chartboost.sdk.impl

import android.os.Handler

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicReference

class InterstitialController(
    adUnitLoader: y,
    adUnitRenderer: h0,
    uiHandler: Handler,
    sdkConfig: AtomicReference<*>,
    backgroundExecutorService: ScheduledExecutorService,
    adApiCallbackSender: d,
    session: ta,
    base64Wrapper: q1,
    eventTracker: a5,
) : c(
    adUnitLoader,
    adUnitRenderer,
    sdkConfig,
    backgroundExecutorService,
    adApiCallbackSender,
    session,
    base64Wrapper,
    eventTracker,
    AndroidVersionProvider
) {
    val uiHandler: Handler = uiHandler
}
