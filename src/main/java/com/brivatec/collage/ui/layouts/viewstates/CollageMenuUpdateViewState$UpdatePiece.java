package com.brivatec.collage.ui.layouts.viewstates;

import com.project.common.utils.enums.CollageStyle;

/**
 * Menu event that carries a CollageStyle with a piece update.
 */
public final class CollageMenuUpdateViewState$UpdatePiece extends CollageMenuUpdateViewState {
   public final CollageStyle style;

   public CollageMenuUpdateViewState$UpdatePiece(CollageStyle style) {
      super();
      this.style = style;
   }
}
