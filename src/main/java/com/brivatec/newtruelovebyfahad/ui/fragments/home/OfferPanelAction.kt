/*
 * Starts the offer panel activity through the fragment, using its mActivity as the intent context.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.home

import android.content.Intent

import com.brivatec.newtruelovebyfahad.ui.activities.pro.OfferPanelActivity

class OfferPanelAction(private val fragment: HomeFragment) : () -> Unit {

    override fun invoke() {
        fragment.startActivity(Intent(fragment.mActivity, OfferPanelActivity::class.java))

    }

}
