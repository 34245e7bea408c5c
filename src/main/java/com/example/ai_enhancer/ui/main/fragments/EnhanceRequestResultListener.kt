/*
 * Handles a fragment result bundle: replace, refresh and configChange each restart observeData,
 * and replace also queues the cropped image path.
 */
package com.example.ai_enhancer.ui.main.fragments

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EnhanceRequestResultListener(private val request: EnhanceRequest) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        val configChange=bundle.getBoolean("configChange",false)
        val replace = bundle.getBoolean("replace",false)
        val refresh= bundle.getBoolean("refresh",false)
        // A bundle without this key yields an empty string, and the replace branch still sends it.
        val croppedImagePaths=bundle.getString("croppedImagePath","")
        // Flags are checked in the order replace, refresh, configChange, and only the first true
        // one acts; a bundle with none set does nothing.
        if(replace){
            request.observeData()
            // The call is launched because addCroppedImage is a suspend function and this callback
            // is not.
            request.lifecycleScope.launch(Dispatchers.IO){
                request.addCroppedImage(croppedImagePaths)
            }
        }else if(refresh){
            request.observeData()
        }else if(configChange){
            request.observeData()
        }
    }
}
