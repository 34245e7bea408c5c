/*
 * Builds an ad view that stacks a full-size black FrameLayout holding the given SurfaceView
 * beneath the web view container inherited from HtmlBridgeView. All wiring happens in the
 * constructor, which notifies the callback once both children are attached.
 */
package com.chartboost.sdk.impl;

import android.content.Context;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import androidx.work.Operation$1;

import kotlin.jvm.functions.Function1;

public final class MediaWebView extends HtmlBridgeView {
    public final SurfaceView surfaceView;
    public final FrameLayout layout;

    public MediaWebView(
            Context context,
            String html,
            AdViewBase.Callback callback,
            NativeBridgeCommand nativeBridgeCommand,
            String baseUrl,
            SurfaceView surfaceView,
            EventTracker eventTracker,
            Function1 cbWebViewFactory) {
        super(context, html, callback, baseUrl, nativeBridgeCommand, eventTracker, cbWebViewFactory);
        Operation$1.checkNotNullParameter(html, "html");
        Operation$1.checkNotNullParameter(callback, "callback");
        Operation$1.checkNotNullParameter(nativeBridgeCommand, "nativeBridgeCommand");
        Operation$1.checkNotNullParameter(eventTracker, "eventTracker");
        Operation$1.checkNotNullParameter(cbWebViewFactory, "cbWebViewFactory");
        this.surfaceView = surfaceView;
        FrameLayout frameLayout = new FrameLayout(context);
        this.layout = frameLayout;
        // Both -1 values are MATCH_PARENT, so the frame fills this view in width and height.
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        // -16777216 is 0xFF000000, opaque black, so any area the surface does not cover shows
        // black.
        frameLayout.setBackgroundColor(-16777216);
        // The frame is added before the web view container, so in default ViewGroup drawing order
        // the web content is drawn above the surface.
        addView(frameLayout);
        frameLayout.addView(surfaceView);
        addView(getWebViewContainer());
        // onViewsAdded is called before onViewReady, and both run only after the frame, the
        // surface and the web container are attached.
        callback.onViewsAdded();
        callback.onViewReady();
    }

}
