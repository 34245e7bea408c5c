package com.brivatec.collage.templates.straights;

import com.brivatec.collage.CollageLayout;

/** A straight layout whose arrangement is one of several themes. */
public abstract class NumberStraightLayout extends CollageLayout {
   protected final int theme;

   public NumberStraightLayout(int theme) {
      this.theme = theme;
   }

   public int getTheme() {
      return theme;
   }

   public abstract int getThemeCount();
}
