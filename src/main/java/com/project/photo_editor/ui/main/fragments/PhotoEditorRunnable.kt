/*
 * Runs one of several deferred UI actions on a fragment, chosen by classId: 0 animates the save
 * text, 1 and 2 focus the edit text, and any other id scrolls an effects list.
 */
package com.project.photo_editor.ui.main.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.project.common.utils.animateWaterMarkNew

class PhotoEditorRunnable(private val fragment: Fragment,private val classId:Int) : Runnable{
    override fun run() {
        when(classId){
            0->{
                val frag=fragment as PhotoEditor
                runCatching {
                    // For this case only, runCatching hides failures, including a null binding.
                    frag._binding!!.saveTxt.animateWaterMarkNew(PhotoEditorZoomSaveTextFunction(frag))

                }
            }
            1->{
                val frag=fragment as PhotoEditor
                frag._binding!!.apply {
                    editText.requestFocus()
                }
            }
            2->{
                val frag=fragment as PhotoEditor
                frag._binding!!.apply {
                    editText.requestFocus()
                }
            }
            else ->{
                val frag=fragment as BaseEffectsVerticle
                // A negative shared selectedPosition means nothing is selected, so no scroll
                // happens.
                if (BaseEffectsHorizontal.selectedPosition>=0)  frag._binding!!.recyclerView.scrollToPosition(BaseEffectsHorizontal.selectedPosition)
            }
        }
    }
}
