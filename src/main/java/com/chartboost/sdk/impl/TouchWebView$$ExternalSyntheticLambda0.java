/*
 * Handles touches for three kinds of owner, stored in f$0 and cast per case. Id 0 feeds a
 * TouchForwarder's detector, id 1 toggles a dropdown when the finger lifts, and any other id hands
 * the event to an MRAIDAdWidget handler.
 */
package com.chartboost.sdk.impl;

import android.view.MotionEvent;
import android.view.View;

import androidx.work.Operation$1;

import com.google.android.material.textfield.DropdownMenuEndIconDelegate;
import com.vungle.ads.internal.ui.view.MRAIDAdWidget;

// Touch listener shared by several owners; $r8$classId selects the behavior.
public final /* synthetic */ class TouchWebView$$ExternalSyntheticLambda0 implements View.OnTouchListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    public /* synthetic */ TouchWebView$$ExternalSyntheticLambda0(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean z = false;
        switch (this.$r8$classId) {
            // Every event reaches the forwarder's detector when one exists. Only ACTION_MOVE (2)
            // returns true, which consumes moves so the view's own touch handling never sees them,
            // while down and up still pass through.
            case 0:
                TouchForwarder touchForwarder = (TouchForwarder) this.f$0;
                if (touchForwarder != null) {
                    Operation$1.checkNotNullExpressionValue(motionEvent, "motionEvent");
                    touchForwarder.detector.onTouchEvent(motionEvent);
                }
                if (motionEvent.getAction() == 2) {
                    z = true;
                }
                return z;
            case 1:
                DropdownMenuEndIconDelegate dropdownMenuEndIconDelegate = (DropdownMenuEndIconDelegate) this.f$0;
                dropdownMenuEndIconDelegate.getClass();
                // On ACTION_UP (1), a lift more than 300 ms after the last activation, or with a
                // negative gap after a clock change, clears the dirty flag before toggling.
                // Example: a lift 200 ms after the previous one keeps the flag true. Returning
                // false lets the view handle the event too.
                if (motionEvent.getAction() == 1) {
                    long elapsed = System.currentTimeMillis() - dropdownMenuEndIconDelegate.dropdownPopupActivatedAt;
                    if (elapsed < 0L || elapsed > 300L) {
                        dropdownMenuEndIconDelegate.dropdownPopupDirty = false;
                    }
                    dropdownMenuEndIconDelegate.showHideDropdown();
                    dropdownMenuEndIconDelegate.dropdownPopupDirty = true;
                    dropdownMenuEndIconDelegate.dropdownPopupActivatedAt = System.currentTimeMillis();
                }
                return false;
            // Every id other than 0 and 1 lands here, so the cast fails unless f$0 is an
            // MRAIDAdWidget.
            default:
                return MRAIDAdWidget.$r8$lambda$h_Kk3iBpjFN3U2fCrysR2EdSnlQ((MRAIDAdWidget) this.f$0, view, motionEvent);
        }
    }
}
