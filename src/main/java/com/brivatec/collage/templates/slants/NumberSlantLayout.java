package com.brivatec.collage.templates.slants;

import com.brivatec.collage.slant.SlantCollageLayout;

/** A slant layout whose arrangement is one of several themes. */
public abstract class NumberSlantLayout extends SlantCollageLayout {
   protected final int theme;

   public NumberSlantLayout(int theme) {
      this.theme = theme;
   }

   public int getTheme() {
      return theme;
   }

   public abstract int getThemeCount();
}
