package com.example.questions_intro.ui.compose_views

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class FixedTextSizeRecomposeLambda(
    private val content: Function2<Composer, Int, Unit>,
    private val changed: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Replays FixedTextSize with the same content. force is ignored, and the saved flags always
     * get the lowest bit set.
     */
    override fun invoke(composer: Composer, force: Int) {
        FixedTextSize(
            content,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
