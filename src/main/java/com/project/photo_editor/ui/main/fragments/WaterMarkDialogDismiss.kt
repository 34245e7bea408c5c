/*
 * When invoked, dismisses the watermark bottom sheet, but only while the editor fragment is
 * visible and attached and the sheet is showing.
 */
package com.project.photo_editor.ui.main.fragments

import com.google.android.material.bottomsheet.BottomSheetDialog

class WaterMarkDialogDismiss(private val photoEditor:PhotoEditor,private val dialog:BottomSheetDialog):()-> Unit{
        override fun invoke() {
            photoEditor.apply {
                if(isVisible && !isDetached){ if (dialog.isShowing) dialog.dismiss() }
            }
        }

    }
