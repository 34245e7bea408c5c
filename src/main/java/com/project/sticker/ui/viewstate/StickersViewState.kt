package com.project.sticker.ui.viewstate

/**
 * The sticker panel's list: Loading while it is fetched, Success with the packs, or Error.
 */
sealed class StickersViewState {
    object Loading : StickersViewState()

    /** Success state holding the sticker list. */
    class Success(@JvmField val list: List<Any>) : StickersViewState()

    /** Error state; message is always empty, since no constructor takes one. */
    class Error : StickersViewState() {
        @JvmField
        val message: String = ""
    }
}
