package com.project.blend_effect.ui.main.fragments

/**
 * Does nothing when invoked. It serves where a no-argument callback is required.
 */
internal object BlendEditorOnCreateView2Second : Function0<Unit> {
    override fun invoke() {
        // No-op callback
    }
}
