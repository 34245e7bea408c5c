/*
 * Adapts onNextClick to Function0, forwarding each call unchanged.
 */
package com.example.questions_intro.ui.compose_views

internal class NextClickLambda(
    private val onNextClick: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onNextClick.invoke()
    }
}
