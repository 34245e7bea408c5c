package com.example.multi_fit_stitch.presentationUi.fragments

/**
 * The save states' hand-over (SaveStateObserver): resets the editor and opens the save-and-share
 * screen with the saved pictures (MultiFitEditorNavigateToSaveAndShare1).
 */
internal fun navigateToSaveAndShare(editor: MultiFitEditor, pathList: List<String>) {
    MultiFitEditorNavigateToSaveAndShare1(editor, pathList.toMutableList()).invoke()
}
