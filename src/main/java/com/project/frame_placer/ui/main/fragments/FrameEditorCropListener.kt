/*
 * Handles a fragment result by reading three flags and a cropped image path from the bundle, then
 * acting on the first flag that is set, in the order replace, refresh, configChange. Each of these
 * branches first re-registers the editor's frame data and feature observers. Replace then sends
 * the cropped path for the last selected image to the view model on an IO coroutine, while
 * configChange also reapplies the configuration. If no flag is set, nothing happens.
 */
package com.project.frame_placer.ui.main.fragments

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.project.frame_placer.ui.main.intent.FrameIntent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class FrameEditorCropListener(private val editor: FrameEditor):
    (String, Bundle) -> Unit {


    override fun invoke(requestKey: String, bundle: Bundle) {
        val configChange = bundle.getBoolean("configChange", false)
        val replace = bundle.getBoolean("replace", false)
        val refresh = bundle.getBoolean("refresh", false)
        val croppedImagePath = bundle.getString("croppedImagePath","")

       if (replace){

            editor.observeFrameData()
            editor.observerFeaturesUpdates()

           // The selected image's tag holds its index as text. A missing selection or tag skips
           // the send, and toInt throws if the tag is not numeric.
           val position = editor.lastSelectedImg?.tag?.toString()?.toInt()



           if (position != null){

               // Launched in the editor's lifecycleScope, so it is cancelled with that lifecycle.
               // A null frameIntent skips the send.
               editor.lifecycleScope.launch(Dispatchers.IO) {
                   editor.frameEditorViewModel.frameIntent
                       ?.send(FrameIntent.AddCroppedImage(position, croppedImagePath))
               }

           }


        }

       else if (refresh){

            editor.observeFrameData()
            editor.observerFeaturesUpdates()

        }else if (configChange){
            editor.observeFrameData()
            editor.observerFeaturesUpdates()
            editor.changeConfiguration()
        }
    }
}
