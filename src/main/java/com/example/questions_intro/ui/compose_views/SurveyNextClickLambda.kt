/*
 * Wraps a next-click callback as a function object and forwards each call.
 */
package com.example.questions_intro.ui.compose_views

internal class SurveyNextClickLambda(
    private val onNextClick: () -> Unit
) : Function0<Unit> {

    override fun invoke() {
        onNextClick()
    }
}
