package com.project.blend_effect.ui.custom_views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.project.frame_placer.ui.custom_views.ZoomableImageView;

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
    public FrameClicks listener;

    /**
     * Copy-on-write, so iterating is not disturbed by adds or removes during the loop; each write
     * copies the whole array.
     */
    public final CopyOnWriteArrayList<ZoomableImageView> imageViewList = new CopyOnWriteArrayList<>();

    /** The single photo of the photo editor, kept in imageViewList like a frame slot. */
    private ZoomableImageView userImage;

    /** Where the last resize came from: the edit panels, a child fragment, or the filter sliders. */
    private boolean fromEdit;
    private boolean fromFragment;
    private boolean fromAdjustAndFilter;

    /** While a slot is being dragged to swap, the parents may not take the touch stream. */
    private boolean dragEnable;

    /**
     * When on, a resize of this frame moves and resizes the slots in proportion (each slot then
     * rebuilds its photo matrix from its stored fractions). Off while a new frame is loading.
     */
    private boolean sizeUpdates = true;

    private final GestureDetector gestureDetector;

    public AdjustableFrameLayout(Context context) {
        this(context, null);
    }

    public AdjustableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap on the frame outside every slot (the slots consume their own touches).
                if (listener != null) {
                    listener.onFrameClick();
                }
                return true;
            }
        });
    }

    /** What the screen holding the frame hears from it. */
    public interface FrameClicks {
        /** A tap on the frame itself, not on a slot. */
        default void onFrameClick() {
        }
    }

    public final boolean getChildVisible() {
        return this.childVisible;
    }

    public final FrameClicks getListener() {
        return this.listener;
    }

    public final void setChildVisible(boolean childVisible) {
        this.childVisible = childVisible;
    }

    public final void setListener(FrameClicks listener) {
        this.listener = listener;
    }

    public final void setFrameListener(FrameClicks listener) {
        this.listener = listener;
    }

    public final void setUserImage(ZoomableImageView image) {
        this.userImage = image;
        if (image != null && !imageViewList.contains(image)) {
            imageViewList.add(image);
        }
    }

    public final void setFromEdit(boolean fromEdit) {
        this.fromEdit = fromEdit;
        this.sizeUpdates = true;
    }

    public final void setFromFragment(boolean fromFragment) {
        this.fromFragment = fromFragment;
        this.sizeUpdates = true;
    }

    public final void setFromAdjustAndFilter(boolean fromAdjustAndFilter) {
        this.fromAdjustAndFilter = fromAdjustAndFilter;
        this.sizeUpdates = true;
    }

    public final void setDragEnable(boolean dragEnable) {
        this.dragEnable = dragEnable;
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(dragEnable);
        }
    }

    public final void stopSizeUpdates() {
        this.sizeUpdates = false;
    }

    /** Hides the slots (GONE) once; showViews brings them back. */
    public final void hideViews() {
        setSlotsVisibility(View.GONE);
    }

    /** Hides the slots but keeps their space (INVISIBLE), e.g. while a frame loads. */
    public final void invisibleViews() {
        setSlotsVisibility(View.INVISIBLE);
    }

    /** invisibleViews for the pip and shape editors' frame (their photo slots). */
    public final void invisibleViewsPipAndShape() {
        setSlotsVisibility(View.INVISIBLE);
    }

    public final void showViews() {
        if (childVisible) return;
        childVisible = true;
        for (ZoomableImageView view : imageViewList) {
            view.setVisibility(View.VISIBLE);
        }
    }

    private void setSlotsVisibility(int visibility) {
        // An empty list leaves childVisible set, so a later call with views can still hide them.
        if (!childVisible || imageViewList.isEmpty()) return;
        childVisible = false;
        for (ZoomableImageView view : imageViewList) {
            view.setVisibility(visibility);
        }
    }

    /** What the frame shows now, drawn into a new bitmap (without the slots' selection stroke). */
    public final Bitmap getScreenShot(boolean isComplexShapes) {
        for (ZoomableImageView view : imageViewList) {
            view.resetStroke();
        }
        int w = Math.max(getWidth(), 1);
        int h = Math.max(getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (!isComplexShapes) {
            // Plain frames fill the whole rectangle; complex shapes keep their see-through corners.
            canvas.drawColor(0xFFFFFFFF);
        }
        draw(canvas);
        return bitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!sizeUpdates || oldw <= 0 || oldh <= 0 || (w == oldw && h == oldh)) return;
        float sx = w / (float) oldw;
        float sy = h / (float) oldh;
        for (ZoomableImageView view : imageViewList) {
            if (view == userImage) continue;
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params == null || params.width <= 0 || params.height <= 0) continue;
            view.setX(view.getX() * sx);
            view.setY(view.getY() * sy);
            params.width = Math.round(params.width * sx);
            params.height = Math.round(params.height * sy);
            view.setLayoutParams(params);
        }
        fromEdit = false;
        fromFragment = false;
        fromAdjustAndFilter = false;
    }
}
