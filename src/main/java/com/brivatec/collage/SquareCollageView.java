/*
 * Measures as CollageView would, then uses the measured width for both sides, so the height in the
 * layout request is ignored.
 */
package com.brivatec.collage;

import android.content.Context;
import android.util.AttributeSet;

/** A CollageView as tall as it is wide (the template previews). */
public class SquareCollageView extends CollageView {
   public SquareCollageView(Context context) {
      super(context);
   }

   public SquareCollageView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      int size = getMeasuredWidth();
      setMeasuredDimension(size, size);
   }
}
