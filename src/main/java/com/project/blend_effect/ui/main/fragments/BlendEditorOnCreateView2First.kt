package com.project.blend_effect.ui.main.fragments

/**
 * Does nothing when invoked. It serves where a no-argument callback is required.
 */
internal object BlendEditorOnCreateView2First : Function0<Unit> {
    override fun invoke() {
        // No-op callback
    }
}
