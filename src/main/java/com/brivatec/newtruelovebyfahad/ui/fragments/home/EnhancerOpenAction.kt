/*
 * Opens the enhancer when the network is available, recording "home" as the parent screen first;
 * when offline it only shows a short no-internet toast.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.home

import android.widget.Toast

import com.project.common.utils.parentScreen
import com.project.common.utils.ConstantsCommon
import com.normelia.collagemaker.photoeffects.photoeditor.R

class EnhancerOpenAction(private val fragment: HomeFragment) : () -> Unit {

    override fun invoke() {
        if (ConstantsCommon.isNetworkAvailable) {
            parentScreen="home"
            fragment.openEnhancer(true)
        } else {
            // The toast is skipped when the fragment has no context.
            fragment.context?.let {
                Toast.makeText(
                    it,
                    R.string.no_internet_connect_found_please_try_again,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
