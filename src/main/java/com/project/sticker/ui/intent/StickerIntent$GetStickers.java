package com.project.sticker.ui.intent;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * Intent to load stickers, carrying the context given at construction.
 */
public final class StickerIntent$GetStickers extends StickerIntent {
   public final Context context;

   public StickerIntent$GetStickers(ContextWrapper context) {
      super();
      this.context = context;
   }
}
