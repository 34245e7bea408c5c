/*
 * Shows the screen that follows a save: a preview of the saved image, a share action, a way back
 * to home and an upgrade entry. The aspect ratio for the preview comes from the shared view model,
 * and the image path comes from the navigation arguments. Glide loads that path while a shimmer
 * placeholder runs. A global layout listener ends the shimmer once the image has a real size, and
 * on the second save session it shows a saved notice once. The binding is built only once per
 * fragment instance and is released in onDestroy, so the click handlers and the pro-screen launch
 * are not repeated when the view is recreated.
 */
package com.project.frame_placer.ui.main.fragments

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
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.example.ads.crosspromo.helper.hide
import com.example.inapp.helpers.Constants
import com.project.common.databinding.SaveShareUiFragmentBinding
import com.project.common.datastore.FrameDataStore
import com.project.common.utils.ConstantsCommon
import com.project.frame_placer.ui.main.activity.FramePlacerActivity
import com.project.frame_placer.ui.main.viewmodel.FrameEditorViewModel
import com.normelia.collagemaker.photoeffects.photoeditor.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.project.common.utils.setOnSingleClickListener
import com.project.common.utils.createOrShowSnackBarSaved
import com.project.common.utils.eventForGalleryAndEditor
import com.project.common.utils.getColorWithSafetyCheck
import com.project.common.utils.getProScreen

@AndroidEntryPoint(Fragment::class)
class SaveAndShare  : Hilt_SaveAndShare() {
    /**
     * Scoped to the host activity, so frameRatio is read from the instance the activity holds
     * rather than from a fresh one.
     */
    private val frameEditorViewModel :FrameEditorViewModel by activityViewModels()
    private val args by navArgs<SaveAndShareArgs>()
    internal var _binding: SaveShareUiFragmentBinding? = null
    /**
     * Throws if read before onCreateView inflates the layout or after onDestroy clears it, which
     * is why late callbacks check _binding first.
     */
    private val binding get() = _binding!!

    private var mContext: Context? = null
    internal var mActivity: Activity? = null
    /**
     * Limits the saved notice to one showing per fragment instance.
     */
    internal var alreadyShownSaved = false
    /**
     * Kept so it can be removed in onDestroyView and onDestroy, although adding it with
     * viewLifecycleOwner already ties it to the view.
     */
    private var callback: OnBackPressedCallback? = null
    /**
     * Registered in onCreate because AndroidX requires result launchers to be registered before
     * the fragment starts; the returned result is ignored.
     */
    private var startForResult: ActivityResultLauncher<Intent>? = null

    @Inject
    lateinit var frameDataStore: FrameDataStore

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // an Activity.
        mActivity = context as Activity
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the theme colours after a configuration change such as a night-mode switch,
        // without rebuilding the view; any failure is swallowed.
        runCatching {
            _binding?.apply {
                context?.let {
                    rootView.setBackgroundColor(
                        getColorWithSafetyCheck(
                            R.color.container_clr_activity,
                            it,
                        ),
                    )
                    textView12.setTextColor(getColorWithSafetyCheck(R.color.tab_txt_clr, it))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eventForGalleryAndEditor("save_frame_and_pip", "", false)
        runCatching {
            startForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Setup runs only when no binding exists, so a view recreated from the back stack reuses
        // the existing layout together with its listeners.
        if (_binding == null){
            _binding = SaveShareUiFragmentBinding.inflate(inflater,container,false)
            val layoutParams = _binding!!.shimmerView.layoutParams
            val horizontalParams = layoutParams as ConstraintLayout.LayoutParams
            // dimensionRatio takes a ConstraintLayout ratio string such as "1:1", so the
            // placeholder matches the saved frame's shape before the image arrives.
            horizontalParams.dimensionRatio = frameEditorViewModel.frameRatio

            binding.shimmerView.apply {
                visibility = View.VISIBLE
                startShimmer()
            }
            context?.let {

                Glide.with(it).load(args.imagePath).into(binding.savedImage)

                // Hide the shimmer once the saved image has been laid out
                binding.savedImage.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        _binding?.let {
                            // This fires on every layout pass, and the view can measure 0x0 before
                            // Glide delivers the bitmap. The 50-pixel check waits for real
                            // content: at 600x800 the shimmer ends and the listener removes
                            // itself.
                            if ((binding.savedImage.height > 50) && (binding.savedImage.width > 50)) {
                                binding.savedImage.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                binding.shimmerView.apply {
                                    visibility = View.GONE
                                    stopShimmer()
                                }

                                runCatching {
                                    // A saveSession of 2 selects the saved notice here. The
                                    // pro-screen launch further down needs saveSession not to be
                                    // 2, so at most one of the two happens per setup.
                                    if (!alreadyShownSaved && ConstantsCommon.saveSession ==2 ){
                                        alreadyShownSaved = true
                                        mActivity?.let { act ->
                                            val mTp = if (act is FramePlacerActivity) {
                                                act.getMarginTop()
                                            } else {
                                                0
                                            }
                                            createOrShowSnackBarSaved(mTp, act, _binding?.rootView)
                                        }
                                    }
                                }
                            }
                        }
                    }
                })
            }
            binding.okay.setOnSingleClickListener {
                binding.saveSuccessLayout.hide()
            }
            binding.saveSuccessLayout.setOnSingleClickListener {
                binding.saveSuccessLayout.hide()
            }

            binding.backToHomeBtn.setOnSingleClickListener {
                // The flag is set before the activity finishes, so code that reads ConstantsCommon
                // later can tell the user left through this button.
                ConstantsCommon.isSavedScreenHomeClicked = true

                runCatching {
                    this.activity?.let {act ->
                        if (act is FramePlacerActivity) {
                            // The backpress extra is returned with RESULT_OK to whoever started
                            // the activity; under any other host the button does nothing.
                            val intent = Intent()
                            intent.putExtra("backpress", true)
                            act.setResult(Activity.RESULT_OK, intent)
                            act.finish()
                        }
                    }
                }
            }

            binding.proBtn.setOnSingleClickListener {
                runCatching {
                    this.activity?.let {
                        val intent = Intent()
                        // The target class name is fetched at click time, and the screen is
                        // started with from_frames set to false.
                        intent.setClassName(it.applicationContext, getProScreen())
                        intent.putExtra("from_frames", false)
                        it.startActivity(intent)
                    }
                }
            }
            binding.shareBtn.setOnSingleClickListener {
                runCatching {
                    // Shares only while the references stored in onAttach are still set, and logs
                    // any failure.
                    this@SaveAndShare.let { shAct ->
                        if (shAct.mContext != null && shAct.mActivity != null) {
                            shAct.mActivity?.let { share ->
                                shareImage(share, args.imagePath)
                            }
                        }
                    }
                }.onFailure {
                    Log.e("error", "initClick: ", it)
                }
            }
            // Offer the pro screen after saving for non-pro users
            runCatching {
                // Opens the upgrade screen through startForResult as soon as the view is first
                // built, passing it the image path. Pro users, the second save session, or
                // showProSave being false all skip this step.
                if (!Constants.isProVersion() && ConstantsCommon.saveSession != 2 && com.example.ads.Constants.showProSave) {
                    mActivity?.let {act ->
                        val mIntent = Intent()
                        mIntent.putExtra("image_path",args.imagePath)
                        mIntent.setClassName(act.applicationContext, "com.brivatec.newtruelovebyfahad.ui.activities.pro.ProNewActivity")
                        startForResult?.launch(mIntent)
                    }
                }
            }.onFailure { ex -> Log.d("Sam_Save", "onCreate: " + ex.message) }
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding is released only here, not in onDestroyView, which matches the create-once
        // guard in onCreateView.
        callback?.remove()
        _binding =null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        callback?.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back pops this destination off the navigation stack instead of letting the activity
        // handle the press.
        val backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().popBackStack()
            }
        }
        callback = backCallback
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backCallback)
        // The pro button is made invisible rather than gone so the layout keeps its space; a false
        // or null value leaves the button unchanged.
        Constants.isProVersion.observe(viewLifecycleOwner) {
            it?.apply {
                if (it) {
                    runCatching {
                        _binding?.proBtn?.visibility = View.INVISIBLE
                    }.onFailure {
                        it1 -> Log.e("error", "onCreateView: ", it1)
                    }
                }
            }
        }
    }

    private fun shareImage(activity: Activity, path: String) {
        try {
            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "image/*"
                // The path is parsed as it stands, so it must already be a content or file URI
                // string, and the read grant lets the chosen app open it.
                putExtra(Intent.EXTRA_STREAM, Uri.parse(path))
                putExtra(
                    Intent.EXTRA_TEXT,
                    activity.getString(R.string.share_text) +
                            " https://play.google.com/store/apps/details?id=${activity.packageName}",
                )
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            // The chooser asks the user to pick the target app each time; any exception, including
            // a missing target, is only logged.
            activity.startActivity(Intent.createChooser(sendIntent, "Share via"))
        } catch (e: Exception) {
            Log.e("error", "shareImage: ", e)
        }
    }
}
