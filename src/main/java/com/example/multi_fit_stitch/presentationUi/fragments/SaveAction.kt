/*
 * Save callback: logs the save event, then starts saving at once or after checking write-storage
 * permission, depending on the API level.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.project.common.utils.eventForGalleryAndEditor

class SaveAction(private val editor: MultiFitEditor) : () -> Unit {
    override fun invoke() {
        eventForGalleryAndEditor("multi_fit_editor", "save", false)
        // From API 29 (Q) onward, saving needs no WRITE_EXTERNAL_STORAGE check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            editor.onSaveButtonClick()
        } else {
            val hasWriteContactsPermission =
                ContextCompat.checkSelfPermission(
                    editor.requireContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            if (hasWriteContactsPermission == PackageManager.PERMISSION_GRANTED) {
                editor.onSaveButtonClick()
            } else {
                // Save does not start here. The request goes to editor.requestPermissionLauncher,
                // whose result handling lives in the editor.
                editor.requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
    }
}
