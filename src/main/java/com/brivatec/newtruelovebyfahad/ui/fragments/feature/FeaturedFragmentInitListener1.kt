/*
 * Click handler for the ad image that opens an upgrade screen and then hides the image. Both
 * branches do nothing while ConstantsCommon.isGoProBottomRvClicked is set, and also when the
 * fragment has no activity.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.feature

import android.content.Intent
import com.example.ads.crosspromo.helper.hide
import com.brivatec.newtruelovebyfahad.ui.activities.pro.OfferPanelActivity
import com.project.common.utils.ConstantsCommon
import com.project.photo_editor.databinding.PhotoEditorFragmentBinding
import kotlin.jvm.internal.Lambda
import com.project.common.utils.getProScreen

internal class FeaturedFragmentInitListener1(private val binding: PhotoEditorFragmentBinding, private val fragment: FeaturedFragment) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // A "gift" tagged ad image opens the offer panel, anything else the pro screen
        when (binding.adImg.tag) {
            "gift" -> {
                if (ConstantsCommon.isGoProBottomRvClicked.not()) {
                    fragment.mActivity?.let {
                        fragment.startActivity(Intent(it, OfferPanelActivity::class.java))
                        // Hiding goes through the fragment's current _binding rather than the
                        // captured binding, so a view that is already gone is skipped by the null
                        // check.
                        fragment._binding?.adImg?.hide()
                    }
                }
            }
            else -> {
                if (ConstantsCommon.isGoProBottomRvClicked.not()) {
                    fragment.mActivity?.let {
                        // The target activity is picked by the class name from getProScreen(), and
                        // from_frames is passed as false.
                        val intent = Intent().apply {
                            setClassName(it.applicationContext, getProScreen())
                            putExtra("from_frames", false)
                        }
                        fragment.startActivity(intent)
                        fragment._binding?.adImg?.hide()
                    }
                }
            }
        }
    }
}
