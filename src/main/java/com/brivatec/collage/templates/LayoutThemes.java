package com.brivatec.collage.templates;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The arrangements a layout with a given number of pieces can take: cells per column (or per row
 * when transposed), at most 4 columns of at most 4 cells, each arrangement once.
 */
public final class LayoutThemes {
   /** Straight layouts: variant number -> piece count (the drafts store the variant). */
   private static final int[] STRAIGHT_VARIANT_PIECES = {1, 8, 5, 4, 9, 7, 6, 3, 2};
   /** Slant layouts: variant number -> piece count. */
   private static final int[] SLANT_VARIANT_PIECES = {4, 3, 2};

   public static final class Theme {
      public final int[] columns;
      public final boolean transposed;

      Theme(int[] columns, boolean transposed) {
         this.columns = columns;
         this.transposed = transposed;
      }
   }

   private LayoutThemes() {
   }

   public static int straightPieces(int variant) {
      return variant >= 0 && variant < STRAIGHT_VARIANT_PIECES.length ? STRAIGHT_VARIANT_PIECES[variant] : 1;
   }

   public static int slantPieces(int variant) {
      return variant >= 0 && variant < SLANT_VARIANT_PIECES.length ? SLANT_VARIANT_PIECES[variant] : 4;
   }

   public static int straightVariant(int pieces) {
      for (int i = 0; i < STRAIGHT_VARIANT_PIECES.length; i++) {
         if (STRAIGHT_VARIANT_PIECES[i] == pieces) return i;
      }
      return -1;
   }

   public static int slantVariant(int pieces) {
      for (int i = 0; i < SLANT_VARIANT_PIECES.length; i++) {
         if (SLANT_VARIANT_PIECES[i] == pieces) return i;
      }
      return -1;
   }

   /** Every arrangement of pieces cells; slant ones need at least two columns. */
   public static List<Theme> themes(int pieces, boolean slant) {
      List<int[]> compositions = new ArrayList<>();
      compose(pieces, new ArrayList<>(), compositions);
      List<Theme> themes = new ArrayList<>();
      List<String> seen = new ArrayList<>();
      for (boolean transposed : new boolean[] {false, true}) {
         for (int[] columns : compositions) {
            if (slant && columns.length < 2) continue;
            String key = signature(columns, transposed);
            if (seen.contains(key)) continue;
            seen.add(key);
            themes.add(new Theme(columns, transposed));
         }
      }
      return themes;
   }

   public static Theme theme(int pieces, boolean slant, int theme) {
      List<Theme> themes = themes(pieces, slant);
      if (themes.isEmpty()) return new Theme(new int[] {pieces}, false);
      return themes.get(Math.max(0, Math.min(theme, themes.size() - 1)));
   }

   private static void compose(int left, List<Integer> prefix, List<int[]> out) {
      if (left == 0) {
         int[] columns = new int[prefix.size()];
         for (int i = 0; i < columns.length; i++) columns[i] = prefix.get(i);
         out.add(columns);
         return;
      }
      if (prefix.size() == 4) return;
      for (int part = 1; part <= Math.min(4, left); part++) {
         prefix.add(part);
         compose(left - part, prefix, out);
         prefix.remove(prefix.size() - 1);
      }
   }

   /** The cells as rectangles, so a row of columns and a column of rows count once. */
   private static String signature(int[] columns, boolean transposed) {
      List<String> cells = new ArrayList<>();
      for (int c = 0; c < columns.length; c++) {
         for (int r = 0; r < columns[c]; r++) {
            String x = c + "/" + columns.length;
            String y = r + "/" + columns[c];
            cells.add(transposed ? y + "," + x + "," + columns[c] + "x" + columns.length
                  : x + "," + y + "," + columns.length + "x" + columns[c]);
         }
      }
      String[] sorted = cells.toArray(new String[0]);
      Arrays.sort(sorted);
      return String.join(";", sorted);
   }
}
