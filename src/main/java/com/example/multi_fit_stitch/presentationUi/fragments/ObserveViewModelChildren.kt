/*
 * Starts each editor observer as a separate child coroutine of the caller's scope, so the function
 * returns once they are launched, and all of them are cancelled together with that scope.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.observeViewModelChildren(editor: MultiFitEditor) {
    launch { observeFocusedImagePosition(editor) }
    launch { observeEyeDropperState(editor) }
    launch { observePickColorEnable(editor) }

    launch { editor.observeRatiosState() }
    launch { editor.observeRatiosValue() }

    launch { observeBackgroundState(editor) }
    // The background panel's tick and cross.
    launch { editor.observeBackgroundState() }
}
