package com.project.sticker.ui.viewstate;

import com.brivatec.newtruelovebyfahad.GetStickersQuery;

/**
 * View state that carries one fetched sticker object for an update.
 */
public final class StickersUpdateViewState$UpdateStickerObject extends StickersUpdateViewState {
   public final GetStickersQuery.Sticker obj;

   public StickersUpdateViewState$UpdateStickerObject(GetStickersQuery.Sticker obj) {
      super();
      this.obj = obj;
   }
}
