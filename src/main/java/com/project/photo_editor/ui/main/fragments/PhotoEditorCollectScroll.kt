package com.project.photo_editor.ui.main.fragments

import androidx.compose.runtime.snapshotFlow

suspend fun PhotoEditor.collectScrollInProgress() {
    // A null scrollState yields null, not false, so the arrows update only when a real scroll
    // stops.
    snapshotFlow { scrollState?.isScrollInProgress }.collect { isScrolling ->
        if (isScrolling == false) updateScrollArrows(this, isScrolling)
    }
}
