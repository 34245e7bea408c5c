package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

/**
 * The text tick after its interstitial: the same as without one (CollageEditorTextAction).
 */
internal class CollageEditorTextAdAction(private val activity: CollageEditorActivity) : () -> Unit {
    override fun invoke() {
        CollageEditorTextAction(activity)()
    }
}
