/*
 * Decides whether the result screen drops its watermark. The billing flag is read on the IO
 * dispatcher, then the view model is updated on the main thread.
 */
package com.example.ai_enhancer.ui.main.fragments

import androidx.lifecycle.lifecycleScope
import com.example.inapp.helpers.Constants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun EnhanceResult.checkForWaterMark() {
    lifecycleScope.launch(Dispatchers.IO) {

        val flow = billingDataStore.readAndShowWaterMark()
        // When the flag is true, removal depends on isProVersion; when it is false, the watermark
        // is always removed.
        if (flow){

            withContext(Dispatchers.Main) {
                aiEnhancerViewModel.removeWaterMark = Constants.isProVersion()
                Constants.isProVersion()
            }
        }else{

            withContext(Dispatchers.Main) {
                aiEnhancerViewModel.removeWaterMark =true
            }

        }


    }
}
