/*
 * Puts the enhance screen into its loading state: it hides the bottom controls and the crop and
 * back buttons, shows the progress layout, starts the loading animation and logs an
 * enhancer_progress event. A null binding makes it do nothing.
 */
package com.example.ai_enhancer.ui.main.fragments

import android.view.View
import com.project.common.utils.eventForGalleryAndEditor

class EnhanceRequestShowProgress(
    private val request: EnhanceRequest
) {
    fun run() {
        request._binding?.let {
            it.bottomLayout.visibility = View.INVISIBLE
            it.cropBtn.visibility = View.GONE
            it.backImg.visibility = View.GONE
            it.enhanceProgressLayout.visibility = View.VISIBLE
            it.animBackView.visibility = View.VISIBLE
            it.loadingAnim.visibility = View.VISIBLE
            it.loadingAnim.playAnimation()

            eventForGalleryAndEditor("enhancer_progress", "", false)
        }
    }
}
