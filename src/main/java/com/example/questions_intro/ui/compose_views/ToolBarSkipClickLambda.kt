/*
 * Wraps a skip-click callback as a function object and forwards each call.
 */
package com.example.questions_intro.ui.compose_views

internal class ToolBarSkipClickLambda(
    private val onSkipClick: () -> Unit
) : Function0<Unit> {

    override fun invoke() {
        onSkipClick()
    }
}
