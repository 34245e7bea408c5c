/*
 * Lets a RecyclerView's downward scrolling grow a ResizableFrameLayout up to its maxHeight while
 * no finger drag is in progress. onScrolled turns accumulated scroll into height steps and sets
 * the frame's fromScroll flag, which makes the frame refuse touches. onScrollStateChanged clears
 * that flag when scrolling goes idle. Both methods report the start and end of a resize to the
 * frame's MotionActions listener.
 */
package com.project.frame_placer.ui.custom_views;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class HeightAdjustingScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Downward scroll in pixels not yet turned into height; it is reset to 0 after each applied
     * step.
     */
    public int scrollDistance;
    public final ResizableFrameLayout resizableFrameLayout;
    
    public HeightAdjustingScrollListener(ResizableFrameLayout resizableFrameLayout) {
        this.resizableFrameLayout = resizableFrameLayout;
    }
    
    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Scrolling has stopped (SCROLL_STATE_IDLE)
        if (newState == 0) {
            ResizableFrameLayout resizableFrameLayout = this.resizableFrameLayout;
            // Skipped while a finger drag owns the frame, because that drag's own ACTION_UP sends
            // the end notification.
            if (!resizableFrameLayout.getFromTouch()) {
                resizableFrameLayout.setFromScroll(false);
                ResizableFrameLayout.MotionActions listener = resizableFrameLayout.listener;
                if (listener != null) {
                    listener.actionUp();
                }
            }
        }
    }
    
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        ResizableFrameLayout resizableFrameLayout = this.resizableFrameLayout;
        // Nothing is resized until setInitComplete(true) has been called on the frame.
        if (!resizableFrameLayout.getFromTouch() && resizableFrameLayout.getInitComplete()) {
            int scrollDistance = this.scrollDistance;
            int newDistance = dy + scrollDistance;
            // Only downward scrolling grows the frame
            if (newDistance <= scrollDistance) {
                return;
            }
            this.scrollDistance = newDistance;
            // Half the accumulated distance is added to the height: a dy of 10 from 0 gives delta
            // 5. A dy of 1 gives delta 0, so scrollDistance keeps 1, and the next dy of 1 makes 2
            // and delta 1.
            int delta = newDistance / 2;
            if (delta != 0) {
                if (resizableFrameLayout.getVisibility() == View.VISIBLE) {
                    // initHeight is captured here if no touch has set it yet, and it becomes the
                    // lower bound.
                    if (resizableFrameLayout.initHeight == 0) {
                        resizableFrameLayout.initHeight = resizableFrameLayout.getHeight();
                    }
                    // Clamp the new height between the initial and the maximum height
                    int newHeight = resizableFrameLayout.getHeight() + delta;
                    int maxHeight = resizableFrameLayout.maxHeight;
                    if (newHeight >= maxHeight) {
                        newHeight = maxHeight;
                    } else {
                        int initHeight = resizableFrameLayout.initHeight;
                        if (newHeight <= initHeight) {
                            newHeight = initHeight;
                        }
                    }
                    int initHeight = resizableFrameLayout.initHeight;
                    int height = resizableFrameLayout.getHeight();
                    Log.i("adjustHeight", "adjustHeight: " + initHeight + ", " + maxHeight + ", "
                            + newHeight + ", " + delta + ", " + height);
                    int minHeight = resizableFrameLayout.initHeight + 1;
                    // Normal step: the new height is strictly above initHeight, at most maxHeight,
                    // and an actual change. For example, height 400 with delta 5 and maxHeight 600
                    // sets 405, which is also recorded in prevHeight so later touch drags stay in
                    // step.
                    if (newHeight < resizableFrameLayout.maxHeight + 1 && minHeight <= newHeight
                            && resizableFrameLayout.getHeight() != newHeight) {
                        ResizableFrameLayout.MotionActions listener = resizableFrameLayout.listener;
                        if (listener != null) {
                            listener.actionDown();
                        }
                        resizableFrameLayout.getLayoutParams().height = newHeight;
                        resizableFrameLayout.prevHeight = newHeight;
                        resizableFrameLayout.requestLayout();
                    } else if (newHeight == resizableFrameLayout.initHeight
                            && resizableFrameLayout.getHeight() != resizableFrameLayout.initHeight) {
                        ResizableFrameLayout.MotionActions listener = resizableFrameLayout.listener;
                        if (listener != null) {
                            listener.actionDown();
                        }
                        resizableFrameLayout.prevHeight = resizableFrameLayout.getLayoutParams().height = resizableFrameLayout.initHeight;
                        resizableFrameLayout.requestLayout();
                    } else if (newHeight == resizableFrameLayout.maxHeight || newHeight == resizableFrameLayout.initHeight) {
                        ResizableFrameLayout.MotionActions listener = resizableFrameLayout.listener;
                        if (listener != null) {
                            listener.actionUp();
                        }
                    }
                }
                // Set even when the frame is not visible, so touches on it are refused until the
                // scroll goes idle.
                resizableFrameLayout.setFromScroll(true);
                this.scrollDistance = 0;
            }
        }
    }
}
