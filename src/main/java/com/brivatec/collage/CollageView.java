/*
 * Shows a CollageLayout fitted to the view's padded size, with photos added in area order as
 * CollagePiece objects, each drawn through its own matrix. Padding and corner radian are kept in
 * fields and pushed to every new layout, so settings made earlier still apply. A touch picks the
 * piece under the finger and pans its matrix only when swapping is off. On release it either swaps
 * photos with the piece under the finger or hands the piece to moveToFillArea, then reports the
 * selected piece to the listener.
 */
package com.brivatec.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a CollageLayout with one photo per area. A tap selects a piece (handlingPiece) and tells
 * the listener; dragging moves the selected photo inside its area, or, when swapping is on and the
 * finger ends over another piece, swaps the two photos.
 */
public class CollageView extends View {
   public interface OnPieceSelectedListener {
      void onPieceSelected(CollagePiece piece);
   }

   private CollageLayout collageLayout;
   private final List<CollagePiece> collagePieces = new ArrayList<>();
   /**
    * The piece last touched or set from outside, whose area onDraw outlines. A new layout clears
    * it, and so does a touch-down on empty space.
    */
   private CollagePiece handlingPiece;
   private OnPieceSelectedListener onPieceSelectedListener;
   /**
    * The view's rectangle minus its padding, refreshed in onSizeChanged; it is an empty RectF
    * until the first size change.
    */
   private final RectF bounds = new RectF();
   private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
   private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
   private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
   /**
    * When false, touches go to the default View handling and the selection outline is not drawn.
    */
   private boolean touchEnable = true;
   private boolean needDrawLine;
   private boolean needDrawOuterLine;
   private boolean canSwap = true;
   /**
    * Padding and radian are stored here as well as in the layout, so setCollageLayout can pass
    * them on to each new layout.
    */
   private float piecePadding;
   private float pieceRadian;
   private int borderFactor;
   private int borderedLineColor = Color.WHITE;
   private int borderedLineOpacity = 255;
   private int animateDuration;
   /**
    * Touch state: the down point for the drag threshold, the last point for per-event deltas, and
    * whether this gesture has passed the threshold.
    */
   private float downX;
   private float downY;
   private float lastX;
   private float lastY;
   private boolean moved;

   public CollageView(Context context) {
      this(context, null);
   }

   public CollageView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public CollageView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      linePaint.setStyle(Paint.Style.STROKE);
      linePaint.setColor(Color.WHITE);
      linePaint.setStrokeWidth(4f);
      borderPaint.setStyle(Paint.Style.STROKE);
      selectedPaint.setStyle(Paint.Style.STROKE);
      selectedPaint.setColor(Color.parseColor("#3A55FF"));
      selectedPaint.setStrokeWidth(6f);
   }

   @Override
   protected void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);
      bounds.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
      if (collageLayout != null) {
         collageLayout.setOuterBounds(bounds);
         // Rebuilding each matrix from scratch refits every photo to its resized area and drops
         // any pan the user made.
         for (CollagePiece piece : collagePieces) {
            piece.getMatrix().set(MatrixUtils.generateMatrix(piece.getArea(), piece.getDrawable()));
         }
      }
   }

   public CollageLayout getCollageLayout() {
      return collageLayout;
   }

   /** Sets the layout and drops the pieces of the previous one. */
   public void setCollageLayout(CollageLayout layout) {
      // The old pieces belong to the old layout's areas, so they are dropped along with the
      // selection; photos must be added again through addPiece.
      collagePieces.clear();
      handlingPiece = null;
      collageLayout = layout;
      if (layout != null) {
         layout.layout();
         // Before the first size change these bounds are still empty; onSizeChanged passes the
         // real ones later.
         layout.setOuterBounds(bounds);
         layout.setPadding(piecePadding);
         layout.setRadian(pieceRadian);
      }
      invalidate();
   }

   public List<CollagePiece> getCollagePieces() {
      return collagePieces;
   }

   public CollagePiece getHandlingPiece() {
      return handlingPiece;
   }

   public void setHandlingPiece(CollagePiece piece) {
      handlingPiece = piece;
   }

   /** Puts the bitmap in the next free area; the piece's tag is its position. */
   public void addPiece(Bitmap bitmap, String path) {
      // With a 3-area layout, the first three calls fill areas 0, 1 and 2 with tags "0", "1" and
      // "2". A fourth call, or any call without a layout, adds nothing.
      if (collageLayout == null || collagePieces.size() >= collageLayout.getAreaCount()) return;
      BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
      drawable.setAntiAlias(true);
      drawable.setFilterBitmap(true);
      Area area = collageLayout.getArea(collagePieces.size());
      CollagePiece piece = new CollagePiece(drawable, area, MatrixUtils.generateMatrix(area, drawable));
      piece.setImagePath(path);
      piece.setTag(String.valueOf(collagePieces.size()));
      collagePieces.add(piece);
      invalidate();
   }

   public void setTouchEnable(boolean enable) {
      touchEnable = enable;
   }

   public void setNeedDrawLine(boolean need) {
      needDrawLine = need;
      invalidate();
   }

   public void setNeedDrawOuterLine(boolean need) {
      needDrawOuterLine = need;
      invalidate();
   }

   public void setLineSize(int size) {
      linePaint.setStrokeWidth(size);
      invalidate();
   }

   public void setAnimateDuration(int duration) {
      animateDuration = duration;
   }

   public void setCanSwap(boolean canSwap) {
      this.canSwap = canSwap;
   }

   public void setPiecePadding(float padding) {
      piecePadding = padding;
      if (collageLayout != null) collageLayout.setPadding(padding);
      // Padding changes the area shapes, so each piece is asked to refill its area; a radian
      // change only needs a redraw.
      refitPieces();
   }

   public void setPieceRadian(float radian) {
      pieceRadian = radian;
      if (collageLayout != null) collageLayout.setRadian(radian);
      invalidate();
   }

   public float getPiecePadding() {
      return piecePadding;
   }

   public float getPieceRadian() {
      return pieceRadian;
   }

   /** Width in pixels of the border drawn around each piece; 0 draws none. */
   public void setBorderFactor(int factor) {
      borderFactor = factor;
      invalidate();
   }

   public void setBorderedLineColor(int color) {
      borderedLineColor = color;
      invalidate();
   }

   /** 0 (transparent) to 255 (opaque). */
   public void setBorderedLineColorOpacity(int opacity) {
      // Clamped, so 300 becomes 255 and −5 becomes 0.
      borderedLineOpacity = Math.max(0, Math.min(255, opacity));
      invalidate();
   }

   public void setOnPieceSelectedListener(OnPieceSelectedListener listener) {
      onPieceSelectedListener = listener;
   }

   private void refitPieces() {
      for (CollagePiece piece : collagePieces) piece.moveToFillArea(null);
      invalidate();
   }

   @Override
   protected void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // The draw order sets the stacking: photos first, then per-piece borders, then lines for
      // every area with or without a photo, then the outer frame, with the selection outline on
      // top.
      if (collageLayout == null) return;
      for (CollagePiece piece : collagePieces) {
         piece.draw(canvas);
      }
      if (borderFactor > 0) {
         borderPaint.setColor(borderedLineColor);
         // setColor also takes its alpha from the colour, so the opacity has to be applied after
         // it.
         borderPaint.setAlpha(borderedLineOpacity);
         borderPaint.setStrokeWidth(borderFactor);
         for (CollagePiece piece : collagePieces) {
            canvas.drawPath(piece.getArea().getAreaPath(), borderPaint);
         }
      }
      if (needDrawLine) {
         for (Area area : collageLayout.getAreas()) {
            canvas.drawPath(area.getAreaPath(), linePaint);
         }
      }
      if (needDrawOuterLine) {
         canvas.drawRect(collageLayout.getOuterBounds(), linePaint);
      }
      if (handlingPiece != null && touchEnable) {
         canvas.drawPath(handlingPiece.getArea().getAreaPath(), selectedPaint);
      }
   }

   /**
    * Returns the first piece in list order whose contains accepts the point, or null when none
    * does.
    */
   private CollagePiece findPiece(float x, float y) {
      for (CollagePiece piece : collagePieces) {
         if (piece.contains(x, y)) return piece;
      }
      return null;
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      if (!touchEnable) return super.onTouchEvent(event);
      float x = event.getX();
      float y = event.getY();
      switch (event.getActionMasked()) {
         case MotionEvent.ACTION_DOWN:
            downX = lastX = x;
            downY = lastY = y;
            moved = false;
            handlingPiece = findPiece(x, y);
            invalidate();
            return true;
         case MotionEvent.ACTION_MOVE:
            // Once either axis passes 10 px from the down point, moved stays true for the rest of
            // the gesture. Example: a down at (100,100) and a move to (105,112) sets it, since 12
            // > 10.
            if (Math.abs(x - downX) > 10 || Math.abs(y - downY) > 10) moved = true;
            // Photos are panned only when swapping is off; with swapping on, the drag just picks a
            // drop target. Deltas come from the previous event, so movement made before the
            // threshold is not applied.
            if (moved && handlingPiece != null && !canSwap) {
               handlingPiece.getMatrix().postTranslate(x - lastX, y - lastY);
               invalidate();
            }
            lastX = x;
            lastY = y;
            return true;
         case MotionEvent.ACTION_UP:
            if (handlingPiece != null) {
               if (moved) {
                  // A drag that ends over a different piece swaps the photos when allowed. Every
                  // other drag, including all drags with swapping off, hands the piece to
                  // moveToFillArea with this view.
                  CollagePiece target = findPiece(x, y);
                  if (canSwap && target != null && target != handlingPiece) {
                     swap(handlingPiece, target);
                  } else {
                     handlingPiece.moveToFillArea(this);
                  }
               }
               // After a swap, handlingPiece is the target, so the listener and the outline follow
               // the dragged photo to its new area. A plain tap arrives here with moved false and
               // only reports the piece.
               if (onPieceSelectedListener != null) onPieceSelectedListener.onPieceSelected(handlingPiece);
               performClick();
            }
            invalidate();
            return true;
         default:
            return true;
      }
   }

   /**
    * Called on release whenever a piece was under the finger, so click listeners and accessibility
    * see the tap.
    */
   @Override
   public boolean performClick() {
      return super.performClick();
   }

   /** Exchanges the photos (drawable, path and index) of two pieces; the areas stay. */
   private void swap(CollagePiece a, CollagePiece b) {
      // Image rotation is swapped along with the photo.
      Drawable drawable = a.getDrawable();
      String path = a.getImagePath();
      String tag = a.getTag();
      float rotation = a.getImageRotation();
      a.setDrawable(b.getDrawable());
      a.setImagePath(b.getImagePath());
      a.setTag(b.getTag());
      a.setImageRotation(b.getImageRotation());
      b.setDrawable(drawable);
      b.setImagePath(path);
      b.setTag(tag);
      b.setImageRotation(rotation);
      // Fresh matrices fit each photo to its new area, so any earlier pan is lost.
      a.getMatrix().set(MatrixUtils.generateMatrix(a.getArea(), a.getDrawable()));
      b.getMatrix().set(MatrixUtils.generateMatrix(b.getArea(), b.getDrawable()));
      // The selection moves to b, the piece that now holds the dragged photo.
      handlingPiece = b;
   }
}
