/*
 * Resolves its piece count and arrangement once in the constructor; the column and transposition
 * getters read that stored theme.
 */
package com.brivatec.collage.templates.straights;

import com.brivatec.collage.templates.LayoutThemes;

/**
 * A straight layout. variant selects the piece count (see LayoutThemes), theme the arrangement.
 */
public class OneStraightLayout extends NumberStraightLayout {
   private final LayoutThemes.Theme arrangement;
   private final int pieces;

   public OneStraightLayout(int theme, int variant) {
      super(theme);
      // An unknown variant gives 1 piece. Its plain and transposed forms share one signature, so
      // only theme 0 exists and any theme number clamps to it.
      this.pieces = LayoutThemes.straightPieces(variant);
      this.arrangement = LayoutThemes.theme(pieces, false, theme);
   }

   @Override
   public int getThemeCount() {
      return LayoutThemes.themes(pieces, false).size();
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
