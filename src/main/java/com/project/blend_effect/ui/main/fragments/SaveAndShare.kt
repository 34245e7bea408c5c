/*
 * Shows the finished blend image after saving, with a shimmer placeholder until the image has laid
 * out, and offers share, back-to-home and upgrade actions. Navigation arguments supply the image
 * path, and the activity-scoped BlendEffectViewModel supplies the frame ratio that shapes the
 * placeholder. The binding is inflated once per fragment instance in onCreateView; later view
 * recreations reuse it and only re-register the back callback and the pro-state observer.
 * ConstantsCommon.saveSession picks the path on first inflation: when it equals 2 a saved snackbar
 * appears after layout, otherwise a non-pro user may be sent to an upgrade screen through the
 * launcher registered in onCreate.
 */
package com.project.blend_effect.ui.main.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.example.ads.crosspromo.helper.hide
import com.example.inapp.helpers.Constants
import com.project.blend_effect.ui.main.activity.BlendEffectEditorActivity
import com.project.blend_effect.ui.main.viewmodel.BlendEffectViewModel
import com.project.common.databinding.SaveShareUiFragmentBinding
import com.project.common.utils.ConstantsCommon
import com.normelia.collagemaker.photoeffects.photoeditor.R
import dagger.hilt.android.AndroidEntryPoint
import com.project.common.utils.setOnSingleClickListener
import com.project.common.utils.createOrShowSnackBarSaved
import com.project.common.utils.eventForGalleryAndEditor
import com.project.common.utils.getColorWithSafetyCheck
import com.project.common.utils.getProScreen

@AndroidEntryPoint(Fragment::class)
class SaveAndShare : Hilt_SaveAndShare() {

    /**
     * Holds the inflated layout from the first onCreateView until onDestroy, so it outlives a
     * destroyed view; every listener below reads it through this field.
     */
    private var _binding: SaveShareUiFragmentBinding? = null
    private val frameEditorViewModel by activityViewModels<BlendEffectViewModel>()
    private val args: SaveAndShareArgs by navArgs()
    private var mContext: Context? = null
    private var mActivity: Activity? = null
    private var callback: OnBackPressedCallback? = null
    private var startForResult : ActivityResultLauncher<Intent>? = null
    /**
     * Set once the saved snackbar has been shown by this fragment instance and never reset.
     */
    private var alreadyShownSaved = false


    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // The cast throws if the host context is not an Activity; mActivity is later used for
        // sharing, the snackbar and the upgrade launch.
        mActivity = context as Activity
    }

    /**
     * Reapplies the background and title colours from resources so they follow a configuration
     * change without recreating the view; does nothing before the binding exists, and any failure
     * is swallowed by runCatching.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        runCatching {
            _binding?.let {binding->
                context?.let {context->
                    binding.rootView.setBackgroundColor(getColorWithSafetyCheck(R.color.container_clr_activity,context))
                    _binding!!.textView12.setTextColor(getColorWithSafetyCheck(R.color.tab_txt_clr,context))
                }

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eventForGalleryAndEditor("save_blend","", false)
        // Registration can fail here, so it is guarded
        runCatching {
            // Result launchers must be registered before the fragment is started, which is why
            // this happens in onCreate; the returned result is ignored.
            startForResult = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only the first call inflates and wires the view; a later call after onDestroyView
        // returns the same binding, so everything inside, including the upgrade launch, runs once
        // per fragment instance.
        if (_binding == null) {
            _binding = SaveShareUiFragmentBinding.inflate(inflater, container)
            (_binding!!.shimmerView.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
                frameEditorViewModel.frameRatio
            // The placeholder has just been given the frame ratio from the view model, so it takes
            // the image's shape while Glide loads.
            _binding!!.shimmerView.visibility = View.VISIBLE
            _binding!!.shimmerView.startShimmer()
            context?.let { context ->
                Glide.with(context).load(args.imagePath).into(_binding!!.savedImage)
                _binding!!.savedImage.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Elvis binds tighter than >, so a missing binding counts as 0; the
                        // placeholder stays until both sides exceed 50 pixels, e.g. a 40x600 pass
                        // is ignored and a later 300x600 pass hides it.
                        if (_binding?.savedImage?.height ?:0 > 50 && _binding?.savedImage?.width?: 0 > 50){
                            // Removing the listener first makes the hide and snackbar steps run at
                            // most once.
                            _binding?.savedImage?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                            _binding?.shimmerView?.visibility = View.GONE
                            _binding?.shimmerView?.stopShimmer()
                            runCatching {
                                // Show the saved snackbar only once per session.
                               if(alreadyShownSaved==false && ConstantsCommon.saveSession == 2){
                                   alreadyShownSaved = true
                                   mActivity?.let { act ->
                                       val marginTop = if (act is BlendEffectEditorActivity) act.marginTop else 0
                                       createOrShowSnackBarSaved(marginTop,act,_binding?.rootView)
                                   }
                               }
                            }
                        }
                    }
                }
                )
            }
            // The button and the success layout itself both hide that layout, so a tap anywhere on
            // it dismisses it.
            _binding!!.okay.setOnSingleClickListener {
                _binding!!.saveSuccessLayout.hide()
            }
            _binding!!.saveSuccessLayout.setOnSingleClickListener {
                _binding!!.saveSuccessLayout.hide()
            }
            _binding!!.backToHomeBtn.setOnSingleClickListener {
                backPress()
            }
            _binding!!.proBtn.setOnSingleClickListener {
                runCatching {
                    activity?.let { activity ->
                        val intent = Intent()
                        // The target activity is resolved by class name at runtime; runCatching
                        // swallows a failure to start it.
                        intent.setClassName(activity.applicationContext, getProScreen())
                        intent.putExtra("from_frames",false)
                        activity.startActivity(intent)
                    }
                }
            }
            _binding!!.shareBtn.setOnSingleClickListener {
                mActivity?.let { activity ->
                    shareImage(activity, args.imagePath)
                }
            }

            runCatching {
              // Example: a non-pro user with saveSession 1 and showProSave true opens the upgrade
              // screen with the image path, while saveSession 2 takes the snackbar path instead.
              if (!Constants.isProVersion() && ConstantsCommon.saveSession != 2){
                  if(com.example.ads.Constants.showProSave ) {
                      mActivity?.let { activity ->
                          val intent = Intent()
                          intent.putExtra("image_path", args.imagePath)
                          intent.setClassName(
                              activity.applicationContext,
                              "com.brivatec.newtruelovebyfahad.ui.activities.pro.ProNewActivity"
                          )
                          startForResult?.launch(intent)
                      }

                  }

              }

            }
        }


        // Created on every onCreateView and tied to viewLifecycleOwner, so the dispatcher drops it
        // with the view; enabled from the start, it replaces default back navigation with
        // backPress.
        callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backPress()
            }
        }
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback!!)
        // Only hides the upgrade button; a later false value leaves it as it is.
        Constants.isProVersion.observe(viewLifecycleOwner) { isPro ->
            if (isPro == true) {
                _binding?.proBtn?.visibility = View.GONE
            }
        }
        return _binding!!.rootView
    }

    /**
     * Acts only under BlendEffectEditorActivity, setting savedScreenHomeClicked and finishing with
     * RESULT_OK and a backpress extra for the caller; under any other host the press does nothing.
     */
    private fun backPress() {
        try {
            activity?.let { activity ->
                if (activity is BlendEffectEditorActivity) {
                    ConstantsCommon.isSavedScreenHomeClicked = true
                    val intent = Intent()
                    intent.putExtra("backpress", true)
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
            }
        } catch (e: Exception) {
            Log.e("error", "backPress: ", e)
        }
    }

    /**
     * Sends the path parsed into a Uri as the stream plus a text built from share_text and the
     * package name; FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read a content Uri, and any
     * exception is logged rather than thrown.
     */
    private fun shareImage(activity: Activity, imagePath: String) {
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(imagePath))
            intent.putExtra(
                Intent.EXTRA_TEXT,
                activity.getString(R.string.share_text) + " https://play.google.com/store/apps/details?id=" + activity.packageName
            )
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            activity.startActivity(Intent.createChooser(intent, "Share via"))
        } catch (e: Exception) {
            Log.e("error", "shareImage: ", e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        callback?.remove()
        // Clearing the binding here rather than in onDestroyView is what lets onCreateView reuse
        // it across view recreation.
        _binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        callback?.remove()
    }
}
