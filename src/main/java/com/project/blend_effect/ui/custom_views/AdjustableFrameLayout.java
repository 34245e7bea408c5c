package com.project.blend_effect.ui.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Frame that keeps a list of image views plus a click listener and a visibility flag for its
 * children.
 */
public final class AdjustableFrameLayout extends FrameLayout {
    public boolean childVisible = true;

    /**
     * Null until setListener is called.
     */
    public AdjustableFrameLayout$FrameClicks listener;

    /**
     * Copy-on-write, so iterating is not disturbed by adds or removes during the loop; each write
     * copies the whole array.
     */
    public final CopyOnWriteArrayList imageViewList = new CopyOnWriteArrayList();

    public AdjustableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final boolean getChildVisible() {
        return this.childVisible;
    }

    public final AdjustableFrameLayout$FrameClicks getListener() {
        return this.listener;
    }

    public final void setChildVisible(boolean childVisible) {
        this.childVisible = childVisible;
    }

    public final void setListener(AdjustableFrameLayout$FrameClicks listener) {
        this.listener = listener;
    }
}
