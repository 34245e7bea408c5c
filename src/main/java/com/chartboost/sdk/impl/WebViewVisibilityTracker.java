/*
 * Reacts to the app moving between foreground and background by telling each registered session's
 * WebView its new state through the OMID bridge. It also reports a foreground override when any
 * active session's view has window focus. Both methods read from SessionRegistry.instance.
 */
package com.chartboost.sdk.impl;

import android.view.View;
import android.webkit.WebView;

import java.util.Collection;
import java.util.Collections;

public final class WebViewVisibilityTracker extends ForegroundTracker {
    public static final WebViewVisibilityTracker instance = new WebViewVisibilityTracker();

    @Override
    public final void onForegroundChanged(boolean isForeground) {
        String state;
        // Iterates over a read-only view of the registry's sessions; entries whose WebView
        // reference has been cleared are skipped.
        for (Object entry : Collections.unmodifiableCollection(SessionRegistry.instance.sessions)) {
            DeviceEntry platform = (DeviceEntry) entry;
            if (platform.deviceHandle.webViewReference.get() == null) {

                continue;
            }

            if (isForeground) {
                state = "foregrounded";
            } else {
                state = "backgrounded";
            }
            SensitiveInputDetector instance2 = SensitiveInputDetector.defaultInstance;
            DeviceHandle target = platform.deviceHandle;
            WebView handle = target.getWebView();
            Object sessionId = target.sessionId;
            // Sends setState with the state string and the session id, producing a call such as
            // omidBridge.setState("backgrounded",...) when isForeground is false.
            instance2.callOmidBridge(handle, "setState", state, sessionId);
        }
    }

    @Override
    public final boolean hasForegroundOverride() {
        for (Object platform : (Collection<?>) SessionRegistry.instance.getActiveSessions()) {
            View view = (View)((DeviceEntry)platform).viewReference.get();
            // The first focused view ends the search with true; an empty list, or no view with
            // focus, gives false.
            if (view != null && view.hasWindowFocus()) {
                return true;
            }
        }
        return false;
    }
}
