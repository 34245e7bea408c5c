/*
 * Resolves its piece count and arrangement once in the constructor; the column and transposition
 * getters read that stored theme.
 */
package com.brivatec.collage.templates.slants;

import com.brivatec.collage.templates.LayoutThemes;

/**
 * A slant layout. variant selects the piece count (see LayoutThemes), theme the arrangement.
 */
public class OneSlantLayout extends NumberSlantLayout {
   private final LayoutThemes.Theme arrangement;
   private final int pieces;

   public OneSlantLayout(int theme, int variant) {
      super(theme);
      // Variant 1 gives 3 pieces, and an unknown variant gives 4. An out-of-range theme is clamped
      // to the nearest existing one.
      this.pieces = LayoutThemes.slantPieces(variant);
      this.arrangement = LayoutThemes.theme(pieces, true, theme);
   }

   @Override
   public int getThemeCount() {
      return LayoutThemes.themes(pieces, true).size();
   }

   @Override
   protected int[] getColumns() {
      return arrangement.columns;
   }

   @Override
   protected boolean isTransposed() {
      return arrangement.transposed;
   }
}
