/*
 * Shows a bottom sheet with two buttons. Rate opens the app's Play Store page through an
 * ACTION_VIEW intent built from the host activity's package name, and later only closes the sheet;
 * both buttons end by dismissing it.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.dialogs

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.util.Log
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.utils.setOnSingleClickListener
import dagger.hilt.android.AndroidEntryPoint

/** The rate sheet (settings → rate us, action_global_nav_rating): rate on the store, or later. */
@AndroidEntryPoint(BottomSheetDialogFragment::class)
class RatingDialog : Hilt_RatingDialog() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.rating_dialog, container, false)
        root.findViewById<View>(R.id.rate_btn).setOnSingleClickListener {
            val act = activity
            // With no attached activity there is no package name, so no store page opens, but the
            // sheet still closes below.
            if (act != null) {
                // startActivity throws ActivityNotFoundException when nothing can show the link;
                // the error is logged and the dismiss below still runs.
                try {
                    startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + act.packageName))
                    )
                } catch (e: Exception) {
                    Log.e("error", "rate: ", e)
                }
            }
            // dismissAllowingStateLoss still closes the sheet after the host's state is saved,
            // where plain dismiss would throw.
            dismissAllowingStateLoss()
        }
        root.findViewById<View>(R.id.later_btn).setOnSingleClickListener { dismissAllowingStateLoss() }
        return root
    }
}
