/*
 * Schedules collage layout building on the main thread inside the activity's lifecycleScope, so
 * the work is cancelled when the activity is destroyed. Id 0 applies a regular template through
 * ApplyCollageTemplateJob. Any other id builds an irregular layout. Both receive the same binding
 * and position.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import androidx.lifecycle.lifecycleScope
import com.brivatec.newtruelovebyfahad.databinding.ActivityCollageEditorBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CollageViewInitTask(
    private val activity: CollageEditorActivity,
    private val binding: ActivityCollageEditorBinding,
    private val position: Int,
    private val id: Int
) : Runnable {
    override fun run() {
        when (id) {
            0 -> {
                activity.lifecycleScope.launch(
                    Dispatchers.Main, block = {
                        ApplyCollageTemplateJob(binding, activity, position).applyTemplate()
                    }
                )
            }
            else -> {
                activity.lifecycleScope.launch(
                    Dispatchers.Main, block = {
                        applyIrregularCollageLayout(binding, activity, position)
                    }
                )
            }
        }
    }
}
