/*
 * Hides the editor's pro layout, and does nothing once the binding is gone.
 */
package com.project.blend_effect.ui.main.fragments

import com.example.ads.crosspromo.helper.hide

internal class BlendEditorOnViewCreatedHide(private val editor: BlendEditor) : Function0<Unit> {
    override fun invoke() {
        editor._binding?.proLayout?.hide()

    }
}
