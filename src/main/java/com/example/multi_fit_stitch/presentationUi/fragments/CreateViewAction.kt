/*
 * A singleton zero-argument callback whose invocation has no side effects.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import kotlin.jvm.functions.Function0

object CreateViewAction : Function0<Unit> {
    override fun invoke() {
        // Intentionally does nothing
    }
}
