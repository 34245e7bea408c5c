/*
 * Shows the app menu as a dialog with close, share, rate-us, privacy-policy and remove-ads
 * entries. onAttach stores the host activity, and onCreate applies a transparent no-title style
 * and captures the nav controller. onCreateView then looks up each required view, builds the
 * binding and wires single-click handlers that use both stored values. Both lateinit fields are
 * therefore set before any click can fire, because attach and create always run before the view
 * exists. If a required view is missing, creation stops with an exception that names it.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.menu

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import com.brivatec.collage.databinding.FragmentBackgroundsBinding
import com.brivatec.newtruelovebyfahad.utils.setSingleClickListener
import com.brivatec.newtruelovebyfahad.utils.shareApp
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.normelia.collagemaker.photoeffects.photoeditor.R
import dagger.hilt.android.AndroidEntryPoint
import com.project.common.utils.privacyPolicy

@AndroidEntryPoint(DialogFragment::class)
class MenuFragment : Hilt_MenuFragment() {

    private var mContext: Context? = null
    /**
     * Set in onAttach. The cast throws ClassCastException if the host is not an AppCompatActivity.
     */
    private lateinit var mActivity: AppCompatActivity
    /**
     * Set in onCreate. Because it is lateinit, reading it earlier throws.
     */
    private lateinit var navController: NavController
    private var _binding: FragmentBackgroundsBinding? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        this.mActivity = context as AppCompatActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, so it is called here in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogTheme_transparent)
        navController = this@MenuFragment.findNavController()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_menu, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.close_btn
        // Each lookup sets missingId before it runs, so a null result reports the view that was
        // just requested.
        val closeBtn = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.close_btn)
        if (closeBtn != null) {
            missingId = R.id.privacy_policy_tv
            val privacyPolicyTv = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.privacy_policy_tv)
            if (privacyPolicyTv != null) {
                missingId = R.id.rate_us_tv
                val rateUsTv = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.rate_us_tv)
                if (rateUsTv != null) {
                    missingId = R.id.recommended_apps_btn
                    val recommendedAppsBtn =
                        ViewBindings.findChildViewById<MaterialButton>(view, R.id.recommended_apps_btn)
                    if (recommendedAppsBtn != null) {
                        missingId = R.id.recommended_apps_rv
                        val recommendedAppsRv =
                            ViewBindings.findChildViewById<RecyclerView>(view, R.id.recommended_apps_rv)
                        if (recommendedAppsRv != null) {
                            missingId = R.id.remove_ads_tv
                            val removeAdsTv =
                                ViewBindings.findChildViewById<MaterialTextView>(view, R.id.remove_ads_tv)
                            if (removeAdsTv != null) {
                                missingId = R.id.share_tv
                                val shareTv = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.share_tv)
                                if (shareTv != null) {
                                    missingId = R.id.title_tv
                                    val titleTv =
                                        ViewBindings.findChildViewById<MaterialTextView>(view, R.id.title_tv)
                                    if (titleTv != null) {
                                        _binding = FragmentBackgroundsBinding(
                                            view as ConstraintLayout,
                                            closeBtn,
                                            privacyPolicyTv,
                                            rateUsTv,
                                            recommendedAppsBtn,
                                            recommendedAppsRv,
                                            removeAdsTv,
                                            shareTv,
                                            titleTv
                                        )

                                        // Closing simply navigates up, which dismisses this
                                        // dialog.
                                        closeBtn.setSingleClickListener { navController.navigateUp() }
                                        // This entry and the privacy-policy entry both call
                                        // privacyPolicy with the host activity.
                                        removeAdsTv.setSingleClickListener {
                                            privacyPolicy(mActivity)
                                        }
                                        privacyPolicyTv.setSingleClickListener {
                                            privacyPolicy(mActivity)
                                        }
                                        shareTv.setSingleClickListener {
                                            // The name string resource is read on each tap and
                                            // passed to shareApp together with the activity.
                                            val appPackageName = getString(R.string.name)
                                            shareApp(mActivity, appPackageName)
                                        }
                                        // Opens the Google Play listing for this app's own package
                                        // through an ACTION_VIEW intent. If no installed app can
                                        // handle the intent, the exception is printed and the tap
                                        // does nothing.
                                        rateUsTv.setSingleClickListener {
                                            try {
                                                mActivity.startActivity(
                                                    Intent(
                                                        Intent.ACTION_VIEW,
                                                        Uri.parse("https://play.google.com/store/apps/details?id=" + mActivity.packageName)
                                                    )
                                                )
                                            } catch (anfe: ActivityNotFoundException) {
                                                anfe.printStackTrace()
                                            }
                                        }
                                        // Reached only when all eight lookups succeeded.
                                        return _binding!!.rootView
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId still holds the id of the first lookup that returned null. For example, it is
        // recommended_apps_rv when only the list is absent.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Release the binding so the old view tree is not held after the view is destroyed.
        _binding = null
    }
}
