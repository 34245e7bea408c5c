package com.brivatec.collage.slant;

import com.brivatec.collage.CollageLayout;

/** A layout whose cuts between columns are tilted. */
public abstract class SlantCollageLayout extends CollageLayout {
   @Override
   protected float getSlant() {
      return 0.08f;
   }
}
