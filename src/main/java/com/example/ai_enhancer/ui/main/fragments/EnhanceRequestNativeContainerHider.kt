/*
 * Makes the native ad container invisible while it keeps its layout space; this is a no-op once
 * the binding is null.
 */
package com.example.ai_enhancer.ui.main.fragments

import android.view.View

class EnhanceRequestNativeContainerHider(private val request: EnhanceRequest) : () -> Unit {
    override fun invoke() {
        request._binding?.nativeContainer?.visibility = View.INVISIBLE
    }
}
