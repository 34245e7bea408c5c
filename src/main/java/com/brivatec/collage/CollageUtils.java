/*
 * Builds the layouts offered for a photo count. It asks LayoutThemes for the slant and the
 * straight variant that hold that count, then adds one layout per theme of each kind, slant first.
 * A kind with no matching variant adds nothing.
 */
package com.brivatec.collage;

import com.brivatec.collage.templates.LayoutThemes;
import com.brivatec.collage.templates.slants.OneSlantLayout;
import com.brivatec.collage.templates.straights.OneStraightLayout;

import java.util.ArrayList;
import java.util.List;

/** The layouts offered for a number of photos: the slant ones first, then the straight ones. */
public final class CollageUtils {
   private CollageUtils() {
   }

   public static List<CollageLayout> getCollageLayouts(int pieceCount) {
      List<CollageLayout> layouts = new ArrayList<>();
      int slantVariant = LayoutThemes.slantVariant(pieceCount);
      // Example: 5 photos have no slant variant (−1), so only straight layouts come back. 10
      // photos match neither kind and give an empty list.
      if (slantVariant >= 0) {
         int themes = LayoutThemes.themes(pieceCount, true).size();
         for (int theme = 0; theme < themes; theme++) {
            layouts.add(new OneSlantLayout(theme, slantVariant));
         }
      }
      int straightVariant = LayoutThemes.straightVariant(pieceCount);
      if (straightVariant >= 0) {
         int themes = LayoutThemes.themes(pieceCount, false).size();
         for (int theme = 0; theme < themes; theme++) {
            layouts.add(new OneStraightLayout(theme, straightVariant));
         }
      }
      return layouts;
   }
}
