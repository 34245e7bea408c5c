package com.project.text.ui.fragment

/**
 * The text panel's tick: keeps the edited sticker. Called on the main thread, as the editors'
 * own tick calls do, since updateTick publishes to LiveData with setValue.
 */
class TextBaseInitClick2(private val fragment: TextBase) : () -> Unit {
    override fun invoke() {
        fragment.stickerTextViewModel.updateTick()
    }
}
