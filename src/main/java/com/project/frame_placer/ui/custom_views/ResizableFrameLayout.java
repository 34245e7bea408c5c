/*
 * A FrameLayout whose height the user can raise by dragging upward on it, between a lazily
 * captured initial height and maxHeight. Touch handling reports the start and end of a resize
 * through MotionActions. The fromTouch and fromScroll flags keep it from competing with
 * HeightAdjustingScrollListener, which resizes the same view from list scrolling.
 */
package com.project.frame_placer.ui.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public final class ResizableFrameLayout extends FrameLayout {
    public boolean fromSave;
    public boolean fromScroll;
    public boolean fromTouch;
    public boolean initComplete;
    public int initHeight;
    public float initialY;
    public MotionActions listener;
    /**
     * Stays 0 until setMaxHeight is called, and while it is 0 no drag can grow the frame.
     */
    public int maxHeight;
    /**
     * Height at ACTION_DOWN; drag distances are measured from it.
     */
    public int originalHeight;
    /**
     * Last height applied; moves that change the height by fewer than heightChangeThreshold pixels
     * are skipped.
     */
    public int prevHeight;
    public final int heightChangeThreshold;

    /** What the screen holding the frame hears of a touch on it. */
    public interface MotionActions {
        void actionDown();

        void actionUp();
    }
    
    public ResizableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        heightChangeThreshold = 4;
    }
    
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // While a scroll is resizing the frame, touches are not consumed and pass on to other
        // views.
        if (fromScroll) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                initialY = event.getRawY();
                int height = getHeight();
                originalHeight = height;
                // The first touch fixes the lower bound and the starting prevHeight; later touches
                // keep them.
                if (initHeight == 0) {
                    initHeight = height;
                    prevHeight = height;
                }
                MotionActions listener = this.listener;
                if (listener != null) {
                    listener.actionDown();
                }
                fromTouch = true;
                // Returning true claims the gesture, so the move and up events reach this view.
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                MotionActions listener = this.listener;
                if (listener != null) {
                    listener.actionUp();
                }
                fromTouch = false;
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                // Dragging up grows the frame, never below its initial height
                float dragDistance = initialY - event.getRawY();
                int newHeight = originalHeight + (int) dragDistance;
                if (Math.abs(newHeight - prevHeight) >= heightChangeThreshold) {
                    // Heights above maxHeight match neither branch and leave the size unchanged;
                    // heights below initHeight snap the frame back to initHeight.
                    if (1 <= newHeight && newHeight <= maxHeight && newHeight > initHeight) {
                        getLayoutParams().height = newHeight;
                        requestLayout();
                        prevHeight = newHeight;
                    } else if (newHeight < initHeight) {
                        getLayoutParams().height = initHeight;
                        requestLayout();
                        prevHeight = initHeight;
                    }
                }
                return true;
            }
            default:
                return super.onTouchEvent(event);
        }
    }
    
    public final void setListener(MotionActions motionListener) {
        listener = motionListener;
    }
    
    public final boolean getFromSave() {
        return fromSave;
    }
    
    public final boolean getFromScroll() {
        return fromScroll;
    }
    
    public final boolean getFromTouch() {
        return fromTouch;
    }
    
    public final boolean getInitComplete() {
        return initComplete;
    }
    
    public final int getInitHeight() {
        return initHeight;
    }
    
    public final int getMaxHeight() {
        return maxHeight;
    }
    
    public final void setFromSave(boolean fromSave) {
        this.fromSave = fromSave;
    }
    
    public final void setFromScroll(boolean fromScroll) {
        this.fromScroll = fromScroll;
    }
    
    public final void setFromTouch(boolean fromTouch) {
        this.fromTouch = fromTouch;
    }
    
    public final void setInitComplete(boolean initComplete) {
        this.initComplete = initComplete;
    }
    
    public final void setInitHeight(int initHeight) {
        this.initHeight = initHeight;
    }
    
    public final void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }
}
