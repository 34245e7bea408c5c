package com.example.multi_fit_stitch.presentationUi.fragments

/**
 * Feeds the focused image position flow to collector id 3, which stores each value in
 * selectedImgPosition.
 */
internal suspend fun observeFocusedImagePosition(editor: MultiFitEditor) {
    editor.multiFitEditorViewModel.focusedImagePosition.collect(
        MultiFitEditorCollector(
            editor,
            3
        )
    )
}
