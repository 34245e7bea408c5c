/*
 * Handles the image picker's result: on success it reads the chosen paths, rebuilds the shared
 * collage template list for that many images, registers a one-shot observer that prepares the
 * collage lists, then runs the ad step that leads to the editor.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.home

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.LiveData
import com.bykv.vk.openvk.YFl.YFl.Sg.Sg.CollageLayoutSource
import com.brivatec.collage.irregular.model.TemplateItem
import com.brivatec.collage.ui.CollageViewConstants
import com.brivatec.collage.ui.models.CollageTemplates
import com.project.common.utils.enums.CollageStyle
import com.project.sticker.ui.fragment.ObserveOnceObserver

class CollageImagePickerResultCallback(
    private val fragment: HomeFragment
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // A cancelled or failed pick returns early and leaves the shared template list untouched.
        if (result.resultCode != Activity.RESULT_OK) return
        val data = result.data ?: return
        val path = data.getStringArrayListExtra("extra_result_selection_path")
        val size = path.size

        CollageSelectionAdAction(fragment, path).also { adAction ->
            CollageViewConstants.allTemplateList.clear()
            CollageViewConstants.initCollageData(fragment.mContext)

            CollageLayoutSource.getCollageLayouts(size).forEachIndexed { _, layout ->
                CollageViewConstants.allTemplateList.add(
                    CollageTemplates(
                        layout,
                        CollageStyle.REGULAR
                    )
                )
            }

            // Prepare the collage lists once the templates are first emitted
            val allTemplates: LiveData<List<TemplateItem>> = CollageViewConstants.allTemplates
            allTemplates.observe(fragment, ObserveOnceObserver(allTemplates, CollageListPreparer(size), 6))
            adAction()
        }
    }
}
