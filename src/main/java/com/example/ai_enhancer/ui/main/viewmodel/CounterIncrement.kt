/*
 * Advances a shared progress counter by one per call and pushes it to the view model, up to one
 * past maxCounter.
 */
package com.example.ai_enhancer.ui.main.viewmodel

import kotlin.jvm.internal.Ref

class CounterIncrement(
    private val newcounter: Ref.IntRef,
    private val model: AiEnhancerViewModel,
) :  () ->  Unit {
    override fun invoke() {
        if (newcounter.element <= model.maxCounter ) {
            newcounter.element++
            model.updateCounterAndViewState(newcounter.element)
        }
    }
}
