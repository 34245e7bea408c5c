package com.project.text.ui.fragment

import androidx.lifecycle.lifecycleScope
import com.project.text.ui.viewmodel.TextStickersIntent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The text panel's tick: keeps the edited sticker (UpdateTick), sent like the cross's Cancel.
 */
class TextBaseInitClick2(private val fragment: TextBase) : () -> Unit {
    override fun invoke() {
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            fragment.stickerTextViewModel.textIntent.send(TextStickersIntent.UpdateTick)
        }
    }
}
