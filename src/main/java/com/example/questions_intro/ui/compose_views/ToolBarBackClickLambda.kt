/*
 * Wraps a back-click callback as a function object and forwards each call.
 */
package com.example.questions_intro.ui.compose_views

internal class ToolBarBackClickLambda(
    private val onBackClick: () -> Unit
) : Function0<Unit> {

    override fun invoke() {
        onBackClick()
    }
}
