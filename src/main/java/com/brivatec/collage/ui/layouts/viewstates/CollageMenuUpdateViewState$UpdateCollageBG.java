package com.brivatec.collage.ui.layouts.viewstates;

/**
 * Menu event that carries the new collage background as a string.
 */
public final class CollageMenuUpdateViewState$UpdateCollageBG extends CollageMenuUpdateViewState {
   public final String value;

   public CollageMenuUpdateViewState$UpdateCollageBG(String value) {
      super();
      this.value = value;
   }
}
