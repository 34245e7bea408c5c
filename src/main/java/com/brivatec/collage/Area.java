/*
 * Keeps one collage cell as four corners in fractions of a bounds rectangle and computes pixel
 * geometry on demand. getPoints maps the fractions onto outerBounds and pulls each corner toward
 * the centroid by padding; the rectangle, path, centre and contains results are all recomputed
 * from getPoints on each call. outerBounds, padding and radian change only through package-private
 * setters, and each later result reflects their current values.
 */
package com.brivatec.collage;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * One cell of a collage layout: a quadrilateral given in fractions of the layout's bounds
 * (left-top, right-top, right-bottom, left-bottom). Straight layouts have rectangular cells,
 * slant layouts have slanted sides.
 */
public class Area {
   private final PointF[] relative;
   private final RectF outerBounds = new RectF();
   private float padding;
   private float radian;

   public Area(PointF lt, PointF rt, PointF rb, PointF lb) {
      this.relative = new PointF[] {lt, rt, rb, lb};
   }

   void setOuterBounds(RectF bounds) {
      // The values are copied into the cell's own RectF, so later changes to the caller's object
      // do not move the cell.
      outerBounds.set(bounds);
   }

   void setPadding(float padding) {
      this.padding = padding;
   }

   void setRadian(float radian) {
      this.radian = radian;
   }

   /** The cell's corners in view pixels, each pulled toward the centre by the padding. */
   public PointF[] getPoints() {
      PointF[] points = new PointF[4];
      float cx = 0f;
      float cy = 0f;
      for (int i = 0; i < 4; i++) {
         points[i] = new PointF(outerBounds.left + relative[i].x * outerBounds.width(),
               outerBounds.top + relative[i].y * outerBounds.height());
         cx += points[i].x / 4f;
         cy += points[i].y / 4f;
      }
      if (padding > 0f) {
         for (PointF p : points) {
            // Each coordinate moves by at most padding toward the centroid and never past it: with
            // x 0, cx 50 and padding 8, x becomes 8, but a gap of 3 moves only 3.
            p.x += Math.signum(cx - p.x) * Math.min(padding, Math.abs(cx - p.x));
            p.y += Math.signum(cy - p.y) * Math.min(padding, Math.abs(cy - p.y));
         }
      }
      return points;
   }

   public boolean isRectangle() {
      return relative[0].x == relative[3].x && relative[1].x == relative[2].x
            && relative[0].y == relative[1].y && relative[3].y == relative[2].y;
   }

   public RectF getAreaRect() {
      PointF[] p = getPoints();
      RectF rect = new RectF(p[0].x, p[0].y, p[0].x, p[0].y);
      for (PointF point : p) {
         rect.union(point.x, point.y);
      }
      return rect;
   }

   public Path getAreaPath() {
      Path path = new Path();
      if (isRectangle()) {
         // Rectangular cells get rounded corners with radius radian; slanted cells are drawn with
         // straight edges.
         path.addRoundRect(getAreaRect(), radian, radian, Path.Direction.CW);
      } else {
         PointF[] p = getPoints();
         path.moveTo(p[0].x, p[0].y);
         for (int i = 1; i < 4; i++) {
            path.lineTo(p[i].x, p[i].y);
         }
         path.close();
      }
      return path;
   }

   public float centerX() {
      return getAreaRect().centerX();
   }

   public float centerY() {
      return getAreaRect().centerY();
   }

   /** Whether the point lies inside the quadrilateral (same side of every edge). */
   public boolean contains(float x, float y) {
      PointF[] p = getPoints();
      boolean hasPos = false;
      boolean hasNeg = false;
      for (int i = 0; i < 4; i++) {
         PointF a = p[i];
         PointF b = p[(i + 1) % 4];
         // The sign of the cross product tells which side of edge a to b the point lies on. A
         // point with zero on every edge, or all one sign, counts as inside, which holds for
         // convex cells.
         float cross = (b.x - a.x) * (y - a.y) - (b.y - a.y) * (x - a.x);
         if (cross > 0) hasPos = true;
         if (cross < 0) hasNeg = true;
      }
      return !(hasPos && hasNeg);
   }
}
