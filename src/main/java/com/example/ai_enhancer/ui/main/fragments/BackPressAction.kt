/*
 * Function object that forwards each invoke call to the request's backPress.
 */
package com.example.ai_enhancer.ui.main.fragments

internal class BackPressAction(private val request: EnhanceRequest) : () -> Unit {
    override fun invoke() {
        request.backPress()
    }
}
