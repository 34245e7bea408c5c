package com.brivatec.newtruelovebyfahad.ui.fragments.home

/**
 * Empty load callback that the photo-editor launch passes when it requests another interstitial.
 */
internal object SelectCategoryPhotoEditorLoadEmptyAction : Function0<Unit> {
    override fun invoke() {
    }
}
