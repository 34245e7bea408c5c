/*
 * Abstract HTML ad web view that gives its parent a factory. That factory wraps a container View
 * in an AdContainerView tied to the given native bridge command and a BridgeState.
 */
package com.chartboost.sdk.impl

import android.content.Context
import android.view.View

internal abstract class HtmlBridgeView(
    context: Context?,
    html: String,
    callback: WebViewBase.WebViewCallback,
    baseUrl: String?,
    nativeBridgeCommand: NativeBridgeCommand,
    eventTracker: EventTracker,
    viewVisibilityPolicy: Function1<*, *>?
) : HtmlAdWebView(context, html, callback, baseUrl, eventTracker, viewVisibilityPolicy, ContainerViewFactory(nativeBridgeCommand, BridgeState(0))) {

    internal class ContainerViewFactory(
        val nativeBridgeCommand: NativeBridgeCommand,
        val bridgeState: BridgeState,
    ) : Function1<View, AdContainerView> {
        /**
         * Each call builds a new AdContainerView, but all of them share this factory's single
         * BridgeState instance.
         */
        override fun invoke(container: View): AdContainerView = AdContainerView(container, nativeBridgeCommand, bridgeState)
    }
}
