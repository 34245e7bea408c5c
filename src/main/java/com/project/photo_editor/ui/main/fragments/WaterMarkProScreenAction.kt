/*
 * Closes the watermark sheet under the same visibility checks, then opens the activity named by
 * getProScreen.
 */
package com.project.photo_editor.ui.main.fragments

import android.content.Intent
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.project.common.utils.getProScreen

class WaterMarkProScreenAction (private val photoEditor:PhotoEditor,private val dialog:BottomSheetDialog):()-> Unit{
        override fun invoke() {
            photoEditor.apply {
                if(this.isVisible && !this.isDetached){ if (dialog.isShowing) dialog.dismiss() }
            }
            runCatching {
            photoEditor.activity?.apply {
                val intent = Intent()
                // setClassName needs a full class name string, and runCatching swallows any
                // failure while starting the activity.
                intent.setClassName(applicationContext, getProScreen())
                startActivity(intent)
            }
        }
        }

    }
