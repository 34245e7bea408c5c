/*
 * Hides the pro layout. It is the hide callback given to showNative.
 */
package com.project.blend_effect.ui.main.fragments

import com.example.ads.crosspromo.helper.hide

internal class BlendEditorOnViewCreatedNativeAdHide(private val editor: BlendEditor) : Function0<Unit> {
    override fun invoke() {
        editor._binding?.proLayout?.hide()
    }
}
