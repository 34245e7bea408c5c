package com.brivatec.newtruelovebyfahad.ui.activities.pro

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.brivatec.newtruelovebyfahad.MyApp
import com.brivatec.newtruelovebyfahad.utils.Permissions
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.utils.privacyPolicy
import com.project.common.utils.setOnSingleClickListener
import dagger.hilt.android.AndroidEntryPoint

/**
 * The pro screen (getProScreen()): the weekly, monthly and yearly plans; continue asks Play
 * billing (MyApp.billing) for the chosen plan. Only a completed purchase closes the screen as
 * bought; billing decides the pro status itself. Closing returns RESULT_OK as well, so a caller
 * such as the save screen goes on.
 */
@AndroidEntryPoint(Permissions::class)
class ProActivity : Hilt_ProActivity() {

    /** The plan chosen; the yearly one at first. */
    var selectedPlan = YEARLY

    private lateinit var plans: Map<String, View>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pro)
        plans = mapOf(
            WEEKLY to findViewById(R.id.weekly_container),
            MONTHLY to findViewById(R.id.monthly_container),
            YEARLY to findViewById(R.id.yearly_container)
        )
        plans.forEach { (plan, view) -> view.setOnSingleClickListener { selectPlan(plan) } }
        selectPlan(selectedPlan)
        findViewById<View>(R.id.close_btn).setOnSingleClickListener { close() }
        findViewById<View>(R.id.privacy_policy).setOnSingleClickListener { privacyPolicy(this) }
        findViewById<View>(R.id.continue_btn).setOnSingleClickListener { purchase(this, selectedPlan) }
    }

    private fun selectPlan(plan: String) {
        selectedPlan = plan
        plans.forEach { (key, view) -> view.isSelected = key == plan }
    }

    private fun close() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {
        const val WEEKLY = "weekly"
        const val MONTHLY = "monthly"
        const val YEARLY = "yearly"

        /**
         * Starts Play's purchase flow for productId. A purchase that made the user pro closes the
         * screen with RESULT_OK; otherwise the screen stays, with a message.
         */
        fun purchase(activity: Activity, productId: String) {
            val billing = (activity.application as MyApp).billing
            billing.setPurchaseItem(activity, productId) { paid ->
                if (paid) {
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                } else if (!activity.isFinishing) {
                    Toast.makeText(activity, R.string.pro_purchase_not_completed, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
