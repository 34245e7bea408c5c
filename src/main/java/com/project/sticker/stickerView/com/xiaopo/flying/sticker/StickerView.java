/*
 * Keeps stickers in a list, draws them over the child views, and turns touch gestures into changes
 * of each sticker's matrix. A touch that lands on the delete mark or on a sticker is taken from
 * the children. onTouchEvent then picks a mode on the down event (delete, drag or none) and
 * switches to two-finger zoom when a second pointer arrives. Each move rebuilds the matrix from a
 * copy saved at the start of the gesture. handlingSticker is shared by drawing, hit tests, flip,
 * replace and remove, and the listener hears about each change. Later list entries draw on top and
 * win hit tests.
 */
package com.project.sticker.stickerView.com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the stickers laid over an editor's picture and lets the user move them: one finger drags
 * the sticker under it, two fingers scale and turn it, a tap reports a click, two quick taps a
 * double tap, and the round mark at the selected sticker's top-left corner deletes it. The
 * selected sticker ({@link #handlingSticker}) gets a border; {@link #currentSticker} is the one an
 * editor panel is working on, set by the editors.
 */
public class StickerView extends FrameLayout {

    /** Listener for what happens to stickers; the editors implement it. */
    public interface OnStickerOperationListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerTouchedDown(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);

        void onStickerReplaced(Sticker sticker);

        void onClearBorder();
    }

    /**
     * Bit flags, so they can be combined: FLIP_HORIZONTALLY | FLIP_VERTICALLY (3) mirrors both
     * axes in one flip call.
     */
    public static final int FLIP_HORIZONTALLY = 1;
    public static final int FLIP_VERTICALLY = 1 << 1;

    /**
     * currentMode holds one of these from ACTION_DOWN until an up, pointer-up or cancel event sets
     * it back to NONE.
     */
    private static final int NONE = 0, DRAG = 1, ZOOM_WITH_TWO_FINGER = 2, DELETE = 3;
    /**
     * Milliseconds between the up events of two taps. A gap under 300 is reported as a double tap.
     */
    private static final long DOUBLE_TAP_TIMEOUT = 300;

    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * downMatrix is the sticker's matrix when the gesture (or its two-finger part) began. Every
     * move rebuilds moveMatrix from it, so offsets are measured from the start and are not added
     * up frame by frame.
     */
    private final Matrix downMatrix = new Matrix();
    private final Matrix moveMatrix = new Matrix();
    /**
     * Radius of the delete mark, 12 dp in pixels. Touches within 1.5 times this (18 dp) count as
     * hitting it.
     */
    private final float iconRadius;
    /**
     * A drag only starts once the finger has gone this far, so a small wobble still counts as a
     * tap.
     */
    private final int touchSlop;

    public Sticker handlingSticker;
    private Sticker currentSticker;
    private boolean editText;
    private OnStickerOperationListener onStickerOperationListener;

    private int currentMode = NONE;
    private float downX, downY;
    private float oldDistance, oldRotation;
    private float midX, midY;
    private boolean moved;
    /**
     * Starting at half of Long.MIN_VALUE keeps now - lastClickTime huge and positive for the first
     * tap, so it never counts as a double tap. Long.MIN_VALUE itself would overflow to a negative
     * gap.
     */
    private long lastClickTime = Long.MIN_VALUE / 2;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Turns off the ViewGroup default of skipping its own draw pass.
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        borderPaint.setColor(Color.WHITE);
        // Sizes are in dp scaled by density. At density 3 the border is 6 px wide and the mark
        // radius is 36 px.
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setStyle(Paint.Style.STROKE);
        iconPaint.setColor(Color.RED);
        iconRadius = 12 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    public void setCurrentSticker(Sticker sticker) {
        currentSticker = sticker;
    }

    /** Whether an editor panel is editing a sticker on this view; the editors set it. */
    public boolean isEditText() {
        return editText;
    }

    public boolean getEditText() {
        return editText;
    }

    public void setEditText(boolean editText) {
        this.editText = editText;
    }

    public OnStickerOperationListener getOnStickerOperationListener() {
        return onStickerOperationListener;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        onStickerOperationListener = listener;
    }

    /**
     * Both getters hand out the live list itself, so a caller's changes to it change what is drawn
     * and hit-tested.
     */
    public List<Sticker> getStickers() {
        return stickers;
    }

    public List<Sticker> getAllStickers() {
        return stickers;
    }

    public int getStickerCount() {
        return stickers.size();
    }

    /** Adds a sticker in the middle of the view, scaled to half its smaller side, and selects it. */
    public void addSticker(Sticker sticker) {
        // Before layout (zero width or height), the sticker's matrix is left as it is. Example: a
        // 1000x600 view and a 400x200 sticker give scale 600/2/400 = 0.75. The translate by (300,
        // 200) centres the sticker, and scaling about the view centre keeps it there, so it shows
        // 300 px wide. Math.max(1, …) keeps a zero-sized sticker from dividing by zero.
        if (getWidth() > 0 && getHeight() > 0) {
            float scale = Math.min(getWidth(), getHeight()) / 2f
                    / Math.max(1, Math.max(sticker.getWidth(), sticker.getHeight()));
            // Reset drops any earlier transform, so a sticker added again starts fresh.
            sticker.getMatrix().reset();
            sticker.getMatrix().postTranslate((getWidth() - sticker.getWidth()) / 2f,
                    (getHeight() - sticker.getHeight()) / 2f);
            sticker.getMatrix().postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        }
        stickers.add(sticker);
        handlingSticker = sticker;
        if (onStickerOperationListener != null) onStickerOperationListener.onStickerAdded(sticker);
        invalidate();
    }

    /** Puts back a sticker saved in a draft, where its saved matrix says, without selecting it. */
    public void addStickerFromDraft(Sticker sticker, Matrix matrix) {
        // With a null matrix, the sticker keeps whatever matrix it already holds.
        if (matrix != null) sticker.setMatrix(matrix);
        stickers.add(sticker);
        invalidate();
    }

    /**
     * Shows a changed sticker. If it is already on the view it is redrawn; otherwise it takes the
     * selected sticker's place and size. False when there is nothing to replace.
     */
    public boolean replace(Sticker sticker) {
        if (sticker == null) return false;
        // A sticker already on the view is only selected, reported and redrawn. The matrix work
        // below is only for a new sticker.
        if (!stickers.contains(sticker)) {
            if (handlingSticker == null || !stickers.contains(handlingSticker)) return false;
            Sticker old = handlingSticker;
            // Copying the old matrix keeps its rotation and flip. ratio rescales so the new
            // sticker's drawn width matches the old one. Example: an old sticker 200 wide at scale
            // 1.5 is 300 px. A new one 100 wide would be 150 px under that matrix, so ratio = 2
            // gives 300 px. The translate then moves the new centre onto the old centre.
            float oldWidth = old.getWidth() * old.getCurrentScale();
            Matrix matrix = new Matrix(old.getMatrix());
            float[] center = old.getMappedCenterPoint();
            float ratio = oldWidth / Math.max(1f, sticker.getWidth() * old.getCurrentScale());
            matrix.postScale(ratio, ratio, center[0], center[1]);
            float[] newCenter = {sticker.getWidth() / 2f, sticker.getHeight() / 2f};
            matrix.mapPoints(newCenter);
            matrix.postTranslate(center[0] - newCenter[0], center[1] - newCenter[1]);
            sticker.setMatrix(matrix);
            // Putting the new sticker at the old one's index keeps its place in the drawing order.
            stickers.set(stickers.indexOf(old), sticker);
        }
        handlingSticker = sticker;
        if (onStickerOperationListener != null) onStickerOperationListener.onStickerReplaced(sticker);
        invalidate();
        return true;
    }

    public boolean remove(Sticker sticker) {
        // Returns false for null or a sticker not on the view. Clearing handlingSticker stops the
        // border being drawn for a gone sticker.
        if (sticker == null || !stickers.remove(sticker)) return false;
        if (handlingSticker == sticker) handlingSticker = null;
        if (onStickerOperationListener != null) onStickerOperationListener.onStickerDeleted(sticker);
        invalidate();
        return true;
    }

    /** Removes the sticker being edited, or else the selected one. */
    public boolean removeCurrentSticker() {
        // currentSticker is used only while it is still on the view. Otherwise the selected one is
        // removed, and with no selection remove returns false.
        if (currentSticker != null && stickers.contains(currentSticker)) return remove(currentSticker);
        return remove(handlingSticker);
    }

    /** Unselects, so no border or delete mark is drawn (before the view is captured for saving). */
    public void clearBorders(boolean notify) {
        // With notify false, the selection is cleared without telling the listener.
        handlingSticker = null;
        if (notify && onStickerOperationListener != null) onStickerOperationListener.onClearBorder();
        invalidate();
    }

    /** Mirrors the selected sticker: {@link #FLIP_HORIZONTALLY} or {@link #FLIP_VERTICALLY}. */
    public void flip(int direction) {
        Sticker sticker = handlingSticker;
        if (sticker == null) return;
        if ((direction & FLIP_HORIZONTALLY) > 0) {
            // preScale with the pivot at the sticker's own centre mirrors it in place, keeping its
            // position and turn on the view. The flag toggles, so two flips bring it back to
            // false.
            sticker.getMatrix().preScale(-1, 1, sticker.getWidth() / 2f, sticker.getHeight() / 2f);
            sticker.setFlippedHorizontally(!sticker.isFlippedHorizontally());
        }
        if ((direction & FLIP_VERTICALLY) > 0) {
            sticker.getMatrix().preScale(1, -1, sticker.getWidth() / 2f, sticker.getHeight() / 2f);
            sticker.setFlippedVertically(!sticker.isFlippedVertically());
        }
        if (onStickerOperationListener != null) onStickerOperationListener.onStickerFlipped(sticker);
        invalidate();
    }

    /** The view with its stickers, as a bitmap, without the selection border. */
    public Bitmap createBitmap() {
        // Clearing the selection keeps the border and delete mark out of the bitmap, and the
        // selection stays cleared afterwards. Math.max(1, …) is needed because Bitmap.createBitmap
        // rejects a zero size before layout.
        handlingSticker = null;
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()),
                Bitmap.Config.ARGB_8888);
        // draw runs the full pass, children and dispatchDraw alike, so the stickers land over the
        // children in the bitmap.
        draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so stickers cover them, and list order makes later stickers
        // cover earlier ones.
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) sticker.draw(canvas);
        if (handlingSticker != null && stickers.contains(handlingSticker)) {
            // Points come in order left-top (0,1), right-top (2,3), left-bottom (4,5),
            // right-bottom (6,7). The four lines trace the outline even when the sticker is
            // turned, and the delete mark sits on the left-top corner.
            float[] p = handlingSticker.getMappedBoundPoints();
            canvas.drawLine(p[0], p[1], p[2], p[3], borderPaint);
            canvas.drawLine(p[0], p[1], p[4], p[5], borderPaint);
            canvas.drawLine(p[2], p[3], p[6], p[7], borderPaint);
            canvas.drawLine(p[6], p[7], p[4], p[5], borderPaint);
            canvas.drawCircle(p[0], p[1], iconRadius, iconPaint);
        }
    }

    private Sticker findStickerAt(float x, float y) {
        // Searching from the end returns the topmost sticker under the point.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) return stickers.get(i);
        }
        return null;
    }

    private boolean onDeleteMark(float x, float y) {
        if (handlingSticker == null) return false;
        float[] p = handlingSticker.getMappedBoundPoints();
        // Only the selected sticker has a mark. At density 2 the radius is 24 px, so a touch
        // within 36 px of its left-top corner hits it.
        return Math.hypot(x - p[0], y - p[1]) <= iconRadius * 1.5f;
    }

    /**
     * Uses the first two pointers only. rotation gives the angle of the line between them in
     * degrees, from atan2, and the turn applied is its change since the second finger went down.
     */
    private static float distance(MotionEvent e) {
        return (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
    }

    private static float rotation(MotionEvent e) {
        return (float) Math.toDegrees(Math.atan2(e.getY(0) - e.getY(1), e.getX(0) - e.getX(1)));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Touches are taken from the children only when they hit the delete mark or a sticker.
        // Elsewhere the children keep the gesture.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return onDeleteMark(ev.getX(), ev.getY()) || findStickerAt(ev.getX(), ev.getY()) != null;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moved = false;
                // The mark is checked before any sticker, so it wins even when another sticker
                // lies over that corner.
                if (onDeleteMark(downX, downY)) {
                    currentMode = DELETE;
                    return true;
                }
                Sticker touched = findStickerAt(downX, downY);
                if (touched == null) {
                    currentMode = NONE;
                    // Returning false on empty space means this view gets no more events of this
                    // gesture. The current selection is kept.
                    return false;
                }
                handlingSticker = touched;
                currentMode = DRAG;
                downMatrix.set(touched.getMatrix());
                if (onStickerOperationListener != null) onStickerOperationListener.onStickerTouchedDown(touched);
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Two fingers zoom the selected sticker wherever they land. midX and midY stay at
                // the midpoint where the second finger went down.
                if (handlingSticker != null && event.getPointerCount() >= 2) {
                    oldDistance = distance(event);
                    oldRotation = rotation(event);
                    midX = (event.getX(0) + event.getX(1)) / 2f;
                    midY = (event.getY(0) + event.getY(1)) / 2f;
                    // The snapshot is taken again so any drag made before the second finger is
                    // kept.
                    downMatrix.set(handlingSticker.getMatrix());
                    currentMode = ZOOM_WITH_TWO_FINGER;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (handlingSticker == null) return true;
                if (currentMode == DRAG) {
                    float dx = event.getX() - downX, dy = event.getY() - downY;
                    // Until the slop is passed nothing moves and moved stays false, so the up
                    // event counts as a tap. Example: with a 24 px slop, a 10 px wobble is still a
                    // tap.
                    if (!moved && Math.hypot(dx, dy) < touchSlop) return true;
                    moved = true;
                    moveMatrix.set(downMatrix);
                    moveMatrix.postTranslate(dx, dy);
                    handlingSticker.setMatrix(moveMatrix);
                    invalidate();
                } else if (currentMode == ZOOM_WITH_TWO_FINGER && event.getPointerCount() >= 2) {
                    moved = true;
                    // Fingers going from 200 px apart to 300 px give scale 1.5. Math.max(1f, …)
                    // avoids dividing by zero when the fingers started at the same point.
                    float scale = distance(event) / Math.max(1f, oldDistance);
                    moveMatrix.set(downMatrix);
                    moveMatrix.postScale(scale, scale, midX, midY);
                    moveMatrix.postRotate(rotation(event) - oldRotation, midX, midY);
                    handlingSticker.setMatrix(moveMatrix);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                if (currentMode == ZOOM_WITH_TWO_FINGER && handlingSticker != null
                        && onStickerOperationListener != null) {
                    onStickerOperationListener.onStickerZoomFinished(handlingSticker);
                }
                // Lifting one finger ends the zoom. The remaining finger does not drag until a new
                // down event.
                currentMode = NONE;
                return true;
            case MotionEvent.ACTION_UP:
                // The sticker is deleted only if the finger is lifted still on the mark, so
                // sliding off cancels it.
                if (currentMode == DELETE) {
                    if (onDeleteMark(event.getX(), event.getY())) remove(handlingSticker);
                } else if (currentMode == DRAG && handlingSticker != null) {
                    if (moved) {
                        if (onStickerOperationListener != null) onStickerOperationListener.onStickerDragFinished(handlingSticker);
                    } else {
                        // Event times are in milliseconds. The first tap is reported as a click,
                        // and a second within 300 ms as a double tap. lastClickTime is updated
                        // even with no listener.
                        long now = event.getEventTime();
                        if (onStickerOperationListener != null) {
                            if (now - lastClickTime < DOUBLE_TAP_TIMEOUT) {
                                onStickerOperationListener.onStickerDoubleTapped(handlingSticker);
                            } else {
                                onStickerOperationListener.onStickerClicked(handlingSticker);
                            }
                        }
                        lastClickTime = now;
                    }
                }
                currentMode = NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                currentMode = NONE;
                return true;
            default:
                return true;
        }
    }
}
