package com.example.multi_fit_stitch.presentationUi.fragments

internal suspend fun observeBackgroundState(editor: MultiFitEditor) {
    // Suspends while collecting background states (classId 1) until the calling coroutine is
    // cancelled.
    editor.backgroundViewModel.backgroundState.collect(
        MultiFitEditorCollector(
            editor,
            1
        )
    )
}
