/*
 * Runs the given segmentation analyzer asynchronously on the bitmap and passes the segmentation's
 * foreground to myCallback. A null analyzer, a null task, a task failure or a thrown exception
 * each make it pass null instead.
 */
package com.project.blend_effect.ui.main.viewmodel

import android.graphics.Bitmap
import com.huawei.hmf.tasks.TaskExecutors
import com.huawei.hms.mlsdk.common.MLFrame
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer

internal class UserImageTransactorCallback(
    private val bitmap: Bitmap,
    private val myCallback: (Bitmap?) -> Unit,
) : (MLImageSegmentationAnalyzer?) -> Unit {
    override fun invoke(detector: MLImageSegmentationAnalyzer?) {
        try {
            if (detector != null) {
                val task = detector.asyncAnalyseFrame(MLFrame.fromBitmap(bitmap))
                if (task != null) {
                    // Async results reach myCallback on the UI thread, while the null paths below
                    // call it on the caller's thread.
                    task.addOnSuccessListener(TaskExecutors.uiThread()) { segmentation ->
                        myCallback(segmentation.foreground)
                    }
                    task.addOnFailureListener(TaskExecutors.uiThread()) {
                        myCallback(null)
                    }
                } else {
                    myCallback(null)
                }
            } else {
                myCallback(null)
            }
        } catch (e: Exception) {
            myCallback(null)
        }
    }
}
