package com.brivatec.collage;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * A collage layout: cells arranged in columns (or rows when transposed), each column split into
 * its own number of cells. slant tilts the cuts between columns.
 */
public abstract class CollageLayout {
   private final List<Area> areas = new ArrayList<>();
   private final RectF outerBounds = new RectF();
   private float padding;
   private float radian;

   /** Cells per column, e.g. {1, 2} is one cell on the left and two stacked on the right. */
   protected abstract int[] getColumns();

   /** True lays the columns out as rows. */
   protected abstract boolean isTransposed();

   /** Horizontal shift of a cut between columns at the top edge (fraction of the width). */
   protected float getSlant() {
      return 0f;
   }

   public void layout() {
      areas.clear();
      int[] columns = getColumns();
      int count = columns.length;
      float slant = getSlant();
      for (int c = 0; c < count; c++) {
         float left = (float) c / count;
         float right = (float) (c + 1) / count;
         float leftSlant = c == 0 ? 0f : slant;
         float rightSlant = c == count - 1 ? 0f : slant;
         int rows = columns[c];
         for (int r = 0; r < rows; r++) {
            float top = (float) r / rows;
            float bottom = (float) (r + 1) / rows;
            PointF lt = point(left + leftSlant * (1 - 2 * top), top);
            PointF rt = point(right + rightSlant * (1 - 2 * top), top);
            PointF rb = point(right + rightSlant * (1 - 2 * bottom), bottom);
            PointF lb = point(left + leftSlant * (1 - 2 * bottom), bottom);
            Area area = isTransposed() ? new Area(lt, lb, rb, rt) : new Area(lt, rt, rb, lb);
            area.setOuterBounds(outerBounds);
            area.setPadding(padding);
            area.setRadian(radian);
            areas.add(area);
         }
      }
   }

   private PointF point(float x, float y) {
      return isTransposed() ? new PointF(y, x) : new PointF(x, y);
   }

   public void setOuterBounds(RectF bounds) {
      outerBounds.set(bounds);
      if (areas.isEmpty()) layout();
      for (Area area : areas) area.setOuterBounds(bounds);
   }

   public RectF getOuterBounds() {
      return outerBounds;
   }

   public void setPadding(float padding) {
      this.padding = padding;
      for (Area area : areas) area.setPadding(padding);
   }

   public float getPadding() {
      return padding;
   }

   public void setRadian(float radian) {
      this.radian = radian;
      for (Area area : areas) area.setRadian(radian);
   }

   public float getRadian() {
      return radian;
   }

   public int getAreaCount() {
      if (areas.isEmpty()) layout();
      return areas.size();
   }

   public Area getArea(int position) {
      if (areas.isEmpty()) layout();
      return areas.get(position);
   }

   public List<Area> getAreas() {
      if (areas.isEmpty()) layout();
      return areas;
   }
}
