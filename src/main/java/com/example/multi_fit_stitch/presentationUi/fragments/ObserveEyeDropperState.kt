/*
 * Collects the eye dropper flow with collector id 2, which accepts only null values.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

internal suspend fun observeEyeDropperState(editor: MultiFitEditor) {
    editor.backgroundViewModel.eyeDropperState.collect(
        MultiFitEditorCollector(
            editor,
            2
        )
    )
}
