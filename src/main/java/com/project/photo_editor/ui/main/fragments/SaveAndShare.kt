/*
 * Shows the freshly saved image with share, back-to-home and upgrade actions. The view binding
 * lives until onDestroy, so inflating, loading the image, wiring clicks and the one-time automatic
 * upgrade launch happen only when onCreateView finds no binding. The back-press callback and the
 * pro-state observer are registered on every view creation. A shimmer placeholder, sized to the
 * view model's frame ratio, covers the image until a layout pass reports it larger than 50 pixels
 * each way. The home button and system back both go through backPress, which acts only when the
 * host is PhotoEditorActivity.
 */
package com.project.photo_editor.ui.main.fragments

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
import com.project.common.databinding.SaveShareUiFragmentBinding
import com.project.common.datastore.FrameDataStore
import com.project.common.utils.ConstantsCommon.saveSession
import com.project.common.utils.ConstantsCommon.isSavedScreenHomeClicked
import com.project.common.utils.createOrShowSnackBarSaved
import com.project.common.utils.getColorWithSafetyCheck
import com.project.common.utils.getProScreen
import com.project.common.utils.setOnSingleClickListener
import com.project.photo_editor.ui.main.activity.PhotoEditorActivity
import com.project.photo_editor.ui.main.viewmodel.PhotoEditorViewModel
import com.normelia.collagemaker.photoeffects.photoeditor.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class SaveAndShare : Hilt_SaveAndShare() {
    /**
     * imagePath from these arguments feeds the preview, the share stream and the upgrade screen's
     * image_path extra.
     */
    private val args: com.project.photo_editor.ui.main.fragments.SaveAndShareArgs by navArgs()
    private val frameEditorViewModel: PhotoEditorViewModel by activityViewModels()
    var _binding: SaveShareUiFragmentBinding? = null
    private var mContext: Context? = null
    var mActivity: Activity? = null

    @Inject
    lateinit var frameDataStore: FrameDataStore
    private var callback: OnBackPressedCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // The cast throws ClassCastException if the fragment is attached to a non-Activity
        // context.
        mActivity = context as Activity
    }

    /**
     * Re-reads the root background and text colors for the new configuration. It does nothing when
     * the binding or context is null, and runCatching swallows any exception.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        runCatching {
            _binding?.apply {
                context?.let { ctx ->
                    rootView.setBackgroundColor(getColorWithSafetyCheck(R.color.container_clr_activity,ctx))
                    textView12.setTextColor(getColorWithSafetyCheck(R.color.tab_txt_clr,ctx))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        runCatching {
            // Registration happens here because the Activity Result API requires launchers to be
            // registered before the fragment is started. The result callback is intentionally
            // empty.
            startForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
        }
    }

    /**
     * Stays null if registration failed, so the later launch through ?. is silently skipped.
     */
    var startForResult: ActivityResultLauncher<Intent>? = null

    /**
     * Keeps the saved snackbar to one showing per fragment instance, even across repeated layout
     * passes.
     */
    var alreadyShownSaved: Boolean = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // A retained binding is reused as is, so none of the one-time setup inside this block runs
        // again.
        if (_binding == null) {
            _binding = SaveShareUiFragmentBinding.inflate(inflater, container)
            (_binding!!.shimmerView.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
                frameEditorViewModel.frameRatio
            _binding!!.shimmerView.visibility = View.VISIBLE
            _binding!!.shimmerView.startShimmer()
            context?.let {
                Glide.with(it).load(args.imagePath).into(_binding!!.savedImage)

                // Global layout fires on every layout pass, so the listener checks each time
                // whether the loaded image has a real size yet.
                _binding!!.savedImage.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {

                    override fun onGlobalLayout() {
                        val layoutListener = this
                        _binding?.apply {
                            // Both sides must exceed 50 px. For example, a 40x300 result keeps the
                            // shimmer running until a later pass.
                            if (savedImage.height > 50 && savedImage.width > 50) {
                                // Removed before doing any work, so later layout passes cannot
                                // hide the shimmer or show the snackbar again.
                                savedImage.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
                                shimmerView.visibility = View.GONE
                                shimmerView.stopShimmer()

                                runCatching {
                                    // The snackbar appears only when saveSession is 2. Its top
                                    // offset comes from PhotoEditorActivity.marginTop, or 0 for
                                    // any other host.
                                    if (!alreadyShownSaved && saveSession == 2) {
                                        alreadyShownSaved = true
                                        mActivity?.let { mActivity ->
                                            createOrShowSnackBarSaved(
                                                if (mActivity is PhotoEditorActivity) {
                                                    mActivity.getMarginTop()
                                                } else {
                                                    0
                                                }, mActivity, _binding?.rootView)
                                        }
                                    }
                                }
                            }
                        }
                    }

                })
            }

        _binding!!.okay.setOnSingleClickListener {
            // Tapping either the okay button or the success overlay itself dismisses the overlay.
            _binding!!.saveSuccessLayout.hide()
        }
        _binding!!.saveSuccessLayout.setOnSingleClickListener {
            _binding!!.saveSuccessLayout.hide()
        }
        _binding!!.backToHomeBtn.setOnSingleClickListener {
            // Set here for any host. backPress sets it again only when the host is
            // PhotoEditorActivity.
            isSavedScreenHomeClicked = true
            backPress()
        }
        _binding!!.proBtn.setOnSingleClickListener {
            runCatching {
                activity?.let { thiscontext ->
                    val intent = Intent()
                    // Opens the activity named by getProScreen() with from_frames set to false. A null
                    // activity or any failure results in no action.
                    intent.setClassName(thiscontext.applicationContext, getProScreen())
                    intent.putExtra("from_frames", false)
                    thiscontext.startActivity(intent)
                }
            }
        }
        _binding!!.shareBtn.setOnSingleClickListener {
            try {
                // Sharing does nothing before onAttach has set both references.
                if (mContext != null) {
                    if (mActivity != null) {
                        try {
                            // Sends the saved image as a stream parsed from imagePath. The text is
                            // share_text, a space, and a store URL ending in this package name.
                            // The read-URI flag lets the chosen app open a content URI.
                            val intent = Intent(Intent.ACTION_SEND)
                            intent.type = "image/*"
                            intent.putExtra(
                                Intent.EXTRA_STREAM, Uri.parse(args.imagePath)
                            )
                            intent.putExtra(
                                Intent.EXTRA_TEXT, (mActivity!!.getString(
                                    R.string.share_text
                                ) + " " + "https://play.google.com/store/apps/details?id=" + mActivity!!.packageName)
                            )
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            mActivity!!.startActivity(Intent.createChooser(intent, "Share via"))
                        } catch (e: Exception) {
                            Log.e("error", "shareImage: ", e)
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e("error", "initClick: ", e)
            }
        }

        runCatching {
            // Non-pro users are sent straight to the upgrade screen with the image path, but only
            // when saveSession is not 2 and showProSave is true. Any result is ignored.
            if (!Constants.isProVersion()) {
                if (saveSession != 2 && com.example.ads.Constants.showProSave) {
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

        // Tied to viewLifecycleOwner, so the dispatcher drops it when the view is destroyed. The
        // field keeps the latest one for explicit removal.
        val backPressCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backPress()
            }
        }
        callback = backPressCallback
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressCallback)

        // When pro becomes true, the button turns INVISIBLE, so it still occupies layout space.
        // Nothing here makes it visible again.
        Constants.isProVersion.observe(viewLifecycleOwner) { isProVersion ->
            if (isProVersion == true){
                try {
                    _binding?.proBtn?.visibility = View.INVISIBLE
                }catch (e:Exception){
                    Log.e("error", "onCreateView: ",e )
                }
            }
        }



        return _binding!!.rootView
    }

    /**
     * Finishes PhotoEditorActivity with RESULT_OK and backpress=true. For any other host, the back
     * press is consumed with no effect.
     */
    private fun backPress() {
        try {
            val activity = activity
            if (activity != null) {
                if (activity is PhotoEditorActivity) {
                    isSavedScreenHomeClicked = true
                    val returnIntent = Intent()
                    returnIntent.putExtra("backpress", true)
                    activity.setResult(Activity.RESULT_OK, returnIntent)
                    activity.finish()
                }
            }
        } catch (e: java.lang.Exception) {
            Log.e("error", "backPress: ", e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        callback?.remove()
        // The binding is cleared only here, not in onDestroyView, which is what lets a returning
        // view reuse it.
        _binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the back handler as soon as the view goes away, before the fragment itself is
        // destroyed.
        callback?.remove()
    }

}
