/*
 * Bundles one photo with where it is drawn: the matrix maps the drawable's intrinsic rectangle
 * into view coordinates, and the area supplies the clip. getCurrentDrawableBounds applies the
 * matrix to that rectangle, and getCenterPoint and moveToFillArea build on it. draw clips to the
 * area path, applies the matrix and draws at intrinsic size. The matrix is final and changed in
 * place by moveToFillArea.
 */
package com.brivatec.collage;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * One photo of a collage: its drawable, the matrix that places it, the area that clips it, the
 * photo's path and its index in the editor's list (tag).
 */
public class CollagePiece {
   private Drawable drawable;
   /**
    * The caller's Matrix is stored as given, so anyone holding it sees the changes moveToFillArea
    * makes.
    */
   private final Matrix matrix;
   private Area area;
   private String imagePath;
   private String tag;
   private float imageRotation;

   public CollagePiece(Drawable drawable, Area area, Matrix matrix) {
      this.drawable = drawable;
      this.area = area;
      this.matrix = matrix;
   }

   public Drawable getDrawable() {
      return drawable;
   }

   public void setDrawable(Drawable drawable) {
      this.drawable = drawable;
   }

   public Matrix getMatrix() {
      return matrix;
   }

   public Area getArea() {
      return area;
   }

   public void setArea(Area area) {
      this.area = area;
   }

   public String getImagePath() {
      return imagePath;
   }

   public void setImagePath(String imagePath) {
      this.imagePath = imagePath;
   }

   public String getTag() {
      return tag;
   }

   public void setTag(String tag) {
      this.tag = tag;
   }

   public float getImageRotation() {
      return imageRotation;
   }

   public void setImageRotation(float imageRotation) {
      this.imageRotation = imageRotation;
   }

   /** The centre of the drawable as it is drawn now. */
   public PointF getCenterPoint() {
      RectF bounds = getCurrentDrawableBounds();
      return new PointF(bounds.centerX(), bounds.centerY());
   }

   public RectF getCurrentDrawableBounds() {
      // A null drawable gives a zero-size rectangle at the origin, mapped through the matrix.
      RectF bounds = new RectF(0, 0, drawable == null ? 0 : drawable.getIntrinsicWidth(),
            drawable == null ? 0 : drawable.getIntrinsicHeight());
      matrix.mapRect(bounds);
      return bounds;
   }

   public boolean contains(float x, float y) {
      return area.contains(x, y);
   }

   /** Scales the drawable up until it covers its area again, keeping its rotation. */
   public void moveToFillArea(View view) {
      if (drawable == null) return;
      RectF rect = area.getAreaRect();
      RectF bounds = getCurrentDrawableBounds();
      if (bounds.width() < rect.width() || bounds.height() < rect.height()) {
         // The larger ratio makes both sides cover the area; for example area 200x100 and bounds
         // 100x80 give max(2, 1.25) = 2. Math.max(1f, ...) keeps a zero-size bound from dividing
         // by zero.
         float scale = Math.max(rect.width() / Math.max(1f, bounds.width()),
               rect.height() / Math.max(1f, bounds.height()));
         matrix.postScale(scale, scale, bounds.centerX(), bounds.centerY());
         bounds = getCurrentDrawableBounds();
      }
      float dx = 0f;
      float dy = 0f;
      // Shifts an edge that lies inside the area back out to the area's edge; for example
      // bounds.left 20 and rect.left 10 give dx = -10.
      if (bounds.left > rect.left) dx = rect.left - bounds.left;
      if (bounds.right < rect.right) dx = rect.right - bounds.right;
      if (bounds.top > rect.top) dy = rect.top - bounds.top;
      if (bounds.bottom < rect.bottom) dy = rect.bottom - bounds.bottom;
      matrix.postTranslate(dx, dy);
      if (view != null) view.invalidate();
   }

   void draw(Canvas canvas) {
      if (drawable == null) return;
      // restoreToCount undoes both the clip and the matrix, so the next piece starts from the
      // canvas's earlier state.
      int save = canvas.save();
      canvas.clipPath(area.getAreaPath());
      canvas.concat(matrix);
      // Bounds are reset to intrinsic size each time, so only the matrix decides where and how
      // large the photo appears.
      drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
      drawable.draw(canvas);
      canvas.restoreToCount(save);
   }
}
