/*
 * Shows the feature pop-up for the given editor type, passing that same string on, but only when
 * isShown is false.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.save

fun SaveAndShareActivity.handlePopUpDisplay(editorType: String, isShown: Boolean) {
    // Matching is exact and case-sensitive, so an unlisted value such as "Blend" shows nothing.
    when (editorType) {
        "blend" -> if (!isShown) showFeaturePopUp("blend")
        "frame" -> if (!isShown) showFeaturePopUp("frame")
        "photo" -> if (!isShown) showFeaturePopUp("photo")
        "collage" -> if (!isShown) showFeaturePopUp("collage")
        "enhancer" -> if (!isShown) showFeaturePopUp("enhancer")
    }
}
