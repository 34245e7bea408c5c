package com.example.ai_enhancer.ui.main.activity

import com.project.common.utils.ConstantsCommon
import org.opencv.android.InstallCallbackInterface
import org.opencv.android.LoaderCallbackInterface

/**
 * OpenCV loader callback of the editor hosts (FramePlacerActivity): saving resizes with OpenCV, so
 * only SUCCESS marks it usable, as AIEnhancerActivity's own callback does.
 */
class AIEnhancerLoaderCallback : LoaderCallbackInterface {
    override fun onManagerConnected(status: Int) {
        if (status == LoaderCallbackInterface.SUCCESS) {
            ConstantsCommon.isOpenCVSuccess = true
        }
    }

    override fun onPackageInstall(operation: Int, callback: InstallCallbackInterface?) {}
}
