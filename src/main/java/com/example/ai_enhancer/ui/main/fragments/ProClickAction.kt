/*
 * Function object for the pro button that logs the click and starts the activity whose class name
 * getProScreen returns, resolved against the application context.
 */
package com.example.ai_enhancer.ui.main.fragments

import android.content.Intent
import com.project.common.utils.eventForGalleryAndEditor
import com.project.common.utils.getProScreen
import com.example.ai_enhancer.databinding.FragmentEnhancerRequestBinding

internal class ProClickAction(
    private val binding: FragmentEnhancerRequestBinding,
    private val request: EnhanceRequest,
) : () -> Unit {
    override fun invoke() {
        // Any exception from logging or starting the activity is swallowed here.
        runCatching {
            eventForGalleryAndEditor("enhancer_request", "pro_btn", false)
            request.activity?.let {
                Intent().apply {
                    setClassName(it.applicationContext, getProScreen())
                    it.startActivity(this)
                }
            }
        }
    }
}
