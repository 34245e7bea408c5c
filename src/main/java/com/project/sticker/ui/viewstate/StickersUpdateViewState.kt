package com.project.sticker.ui.viewstate

import com.brivatec.newtruelovebyfahad.GetStickersQuery

/**
 * What the sticker panel tells its editor: nothing (Idle), keep the sticker (Tick), drop it (Back),
 * or show the picked sticker (UpdateStickerObject).
 */
sealed class StickersUpdateViewState {
    object Idle : StickersUpdateViewState()
    object Tick : StickersUpdateViewState()
    object Back : StickersUpdateViewState()

    /** View state that carries one fetched sticker object for an update. */
    class UpdateStickerObject(@JvmField val obj: GetStickersQuery.Sticker) : StickersUpdateViewState()
}
