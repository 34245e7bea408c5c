package com.brivatec.newtruelovebyfahad.ui.activities.pro

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.utils.privacyPolicy
import com.project.common.utils.setOnSingleClickListener

/**
 * The offer screen (from the home and featured tabs' offer banner): one discounted plan, bought
 * through Play billing as on the pro screen.
 */
class OfferPanelActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offer_panel)
        findViewById<View>(R.id.close_btn).setOnSingleClickListener { finish() }
        findViewById<View>(R.id.privacy_policy).setOnSingleClickListener { privacyPolicy(this) }
        findViewById<View>(R.id.continue_btn).setOnSingleClickListener { ProActivity.purchase(this, OFFER) }
    }

    private companion object {
        const val OFFER = "yearly_offer"
    }
}
