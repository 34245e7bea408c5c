package com.project.sticker.ui.viewstate;

/**
 * Error state; message is always empty, since no constructor takes one.
 */
public final class StickersViewState$Error extends StickersViewState {
   public final String message;

   public StickersViewState$Error() {
      super();
      this.message = "";
   }
}
