package com.project.sticker.ui.intent

import android.content.Context

/** Requests to the sticker view-model. */
sealed class StickerIntent {
    /** Intent to load stickers, carrying the context given at construction. */
    class GetStickers(@JvmField val context: Context) : StickerIntent()
}
