package com.brivatec.collage;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** Matrices that place a piece's drawable in its area. */
public final class MatrixUtils {
   private MatrixUtils() {
   }

   /** Scales the drawable to cover the area's bounding rectangle and centres it there. */
   public static Matrix generateMatrix(Area area, Drawable drawable) {
      Matrix matrix = new Matrix();
      if (drawable == null) return matrix;
      RectF rect = area.getAreaRect();
      float width = Math.max(1, drawable.getIntrinsicWidth());
      float height = Math.max(1, drawable.getIntrinsicHeight());
      float scale = Math.max(rect.width() / width, rect.height() / height);
      matrix.postScale(scale, scale);
      matrix.postTranslate(rect.centerX() - width * scale / 2f, rect.centerY() - height * scale / 2f);
      return matrix;
   }
}
