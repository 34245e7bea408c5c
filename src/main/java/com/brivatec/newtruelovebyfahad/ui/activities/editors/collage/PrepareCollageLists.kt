/*
 * Last step of draft restore: it records the draft's original path globally, sizes the layout to
 * the image count and rebuilds the lists with PrepareCollageLambda as the callback.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import com.project.common.utils.ConstantsCommon
import com.project.frame_placer.ui.main.viewstate.FrameViewState

internal fun prepareCollageLists(activity: CollageEditorActivity, state : FrameViewState){
    ConstantsCommon.filePathForDraft = (state as FrameViewState.UpdateImageFromDraft).obj.originalPath
    // For example, three image paths give a layoutSize of 3.
    activity.collageViewModel.layoutSize = activity.imagePath.size
    activity.collageViewModel.isFirstRun = false

    activity.prepareCollageLists(activity.collageViewModel.layoutSize, PrepareCollageLambda(activity))
    activity.collageViewModel.resetViewState()
}
