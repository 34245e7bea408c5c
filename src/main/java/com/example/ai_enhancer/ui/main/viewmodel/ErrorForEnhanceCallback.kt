/*
 * Reports an enhance failure to the view model when invoked.
 */
package com.example.ai_enhancer.ui.main.viewmodel

class ErrorForEnhanceCallback(
    private val model: AiEnhancerViewModel,
) : () ->  Unit  {
    override fun invoke() {
     model.updateErrorForEnhance()
    }
}
