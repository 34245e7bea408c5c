package com.example.questions_intro.ui.compose_views

import androidx.compose.runtime.Composer

private class FixedTextSizeContentLambda(
    private val content: Function2<Composer, Int, Unit>
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when the flags masked with 0xb equal 2 and the composer is skipping.
        // Otherwise content runs with flags of 0.
        if (changed and 0xb == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            content.invoke(composer, 0)
        }
    }
}
