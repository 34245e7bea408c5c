package com.example.multi_fit_stitch.presentationUi.fragments

/**
 * Feeds the pickColorEnable flow to collector id 0, which sets the adapter flag and rebinds every
 * page.
 */
internal suspend fun observePickColorEnable(editor: MultiFitEditor) {
    editor.backgroundViewModel.pickColorEnable.collect(
        MultiFitEditorCollector(
            editor,
            0
        )
    )
}
