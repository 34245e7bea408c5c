/*
 * Screen where a picked image is previewed and then cropped, enhanced or dismissed. The view
 * binding is kept across view recreation, so the one-time setup runs only on the first
 * onCreateView: it asks the shared activity view model to set the image, wires the buttons to
 * helper action objects and starts observing view state. Loading, error, progress and result
 * handling are handed to helper classes built with this fragment. onViewCreated registers the crop
 * result listener and requests a native ad. backPress either finishes the host activity with a
 * cancelled result or resets state and pops the navigation stack.
 */
package com.example.ai_enhancer.ui.main.fragments

import android.app.Activity
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.example.ai_enhancer.ui.main.viewstate.FrameViewState
import kotlinx.coroutines.CoroutineScope

import com.example.ads.admobs.utils.loadAndShowNativeOnBoarding
import com.example.ads.model.AdConfigModel
import com.example.ads.model.AdsClassification
import com.example.ai_enhancer.databinding.FragmentEnhancerRequestBinding
import com.example.ai_enhancer.ui.main.activity.AIEnhancerActivity
import com.example.ai_enhancer.ui.main.intents.EnhancerIntent
import com.example.ai_enhancer.ui.main.viewmodel.AiEnhancerViewModel
import com.example.inapp.helpers.Constants
import com.normelia.collagemaker.photoeffects.photoeditor.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.project.common.utils.eventForGalleryAndEditor
import com.project.common.utils.getColorWithSafetyCheck
import com.project.common.utils.setOnSingleClickListener

class EnhanceRequest : Fragment() {

    /**
     * Never cleared in the shown code, so a recreated view reuses these same inflated views; null
     * only means first-time setup has not run yet.
     */
    var _binding: FragmentEnhancerRequestBinding? = null
    var rewardGranted = false
    private var callback: OnBackPressedCallback? = null
    val imageViewsList = arrayListOf<View>()
    /**
     * Scoped to the activity, so fromPhotoEditor, imageEnhancedPath and the frame state are shared
     * with every fragment in that activity.
     */
    val aiEnhancerViewModel: AiEnhancerViewModel by activityViewModels()

    /**
     * Because views are reused rather than re-inflated, theme-dependent colours are re-read from
     * resources here so a configuration change such as night mode reaches them; any failure is
     * swallowed by runCatching.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        runCatching {
            _binding?.let { binding ->
                fun setColorAndBg(){
                    context?.let {ctx->
                        binding.rootView.setBackgroundColor(getColorWithSafetyCheck(R.color.container_clr_activity, ctx))
                        binding.backImg.setColorFilter(getColorWithSafetyCheck(R.color.btn_icon_clr, ctx))
                        binding.enhanceDetailTv.setTextColor(getColorWithSafetyCheck(R.color.btn_txt_clr, ctx))
                        binding.toolbarView.setBackgroundColor(getColorWithSafetyCheck(R.color.surface_clr, ctx))
                        binding.headingTxt.setTextColor(getColorWithSafetyCheck(R.color.btn_txt_clr, ctx))
                    }
                }
                setColorAndBg()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding survives view recreation, so the views are only set up once
        if(_binding == null) {
            _binding = FragmentEnhancerRequestBinding.inflate(inflater, container, false)
            // send can suspend, so it runs in a coroutine on IO; if enhancerIntent is null nothing
            // is sent.
            lifecycleScope.launch(Dispatchers.IO) {
                aiEnhancerViewModel.enhancerIntent?.send(EnhancerIntent.SetImage)
            }
            eventForGalleryAndEditor("enhancer_request", "", false)
            val binding = _binding!!
            binding.apply {
                // INVISIBLE rather than GONE, so the crop button still takes its space and the
                // layout does not shift.
                if (aiEnhancerViewModel.fromPhotoEditor) {
                    cropBtn.visibility = View.INVISIBLE
                }
                _binding?.let {
                    // Pro users get the plain enhance label and lose the pro upsell views;
                    // everyone else sees the watch-ad label.
                    if (Constants.isProVersion()) {
                        it.proEnhanceView.visibility = View.GONE
                        it.proEnhanceBtn.visibility = View.GONE
                        it.proEnhanceDetail.visibility = View.GONE
                        context?.let { context ->
                            it.enhanceBtnTxt.text = (ContextCompat.getString(context, R.string.enhance))
                        }
                    } else {
                        it.proEnhanceView.visibility = View.VISIBLE
                        it.proEnhanceBtn.visibility = View.VISIBLE
                        it.proEnhanceDetail.visibility = View.VISIBLE
                        context?.let { context ->
                            it.enhanceBtnTxt.text =
                                (ContextCompat.getString(context, R.string.enhance_watch_ad))
                        }
                    }
                }
                cropBtn.setOnSingleClickListener(CropClickAction(this@EnhanceRequest))
                proEnhanceBtn.setOnSingleClickListener(ProClickAction(binding, this@EnhanceRequest))
                enhanceBtn.setOnSingleClickListener {
                    // The button label doubles as a busy flag: while it reads the enhancing text,
                    // taps are ignored, so a second request cannot start during an ongoing one.
                    if (enhanceBtnTxt.text.toString() != getString(R.string.enhancing)) {
                        EnhanceClickAction(this@EnhanceRequest).invoke()
                    }
                }
                backImg.setOnSingleClickListener(BackPressAction(this@EnhanceRequest))
            }
            // Runs only inside the first-creation branch, together with the rest of the one-time
            // setup.
            observeData()
        }
        // A fresh callback is built on every view creation and tied to viewLifecycleOwner, so it
        // is unregistered when that view is destroyed; onDestroy also removes the latest one.
        callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backPress()
            }
        }
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback!!)
        return _binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        callback?.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The crop screen reports its outcome under the fromCrop key.
        setFragmentResultListener("fromCrop", EnhanceRequestResultListener(this))
        // The progress overlay starts hidden each time the view is created.
        _binding?.enhanceProgressLayout?.visibility = View.INVISIBLE
        if(_binding?.enhanceProgressLayout?.visibility != View.VISIBLE) {
        }
        _binding?.let {
            runCatching {
                activity?.let { mainActivity ->
                    // Define callbacks
                    val onAdLoaded = EnhanceRequestAdViewShower(this)
                    val onAdFailed = EnhanceRequestNativeContainerHider(this)
                    // If a string lookup or the constructor throws, null is passed on as the
                    // config instead of aborting the ad request.
                    val adConfigModel: AdConfigModel? = try {
                        AdConfigModel(
                            ContextCompat.getString(mainActivity,R.string.processing_native_high),
                            ContextCompat.getString(mainActivity,R.string.processing_native_medium),
                            ContextCompat.getString(mainActivity,R.string.processing_native_backup),
                            2,
                            true,
                            false,
                            layoutId = R.layout.layout_native_large_process,
                            isRemoteAdDisable = false,
                            adsClassification = AdsClassification.NATIVE,
                            placementName = "GALLERY_PROCESS"
                        )
                    } catch (e: Exception) {
                        null
                    }

                    // Only a non-null ad view reaches the shower; a failure goes to the hider of
                    // the native container.
                    mainActivity.loadAndShowNativeOnBoarding(
                        onLoaded = { adView -> adView?.let(onAdLoaded) },
                        onFailed = onAdFailed,
                        adConfigModel = adConfigModel
                    )
                }
            }
        }
    }

    /**
     * Used both by the system back callback and the toolbar back icon, so both behave the same.
     */
    fun backPress() {
        try {
            activity?.let {
                if (aiEnhancerViewModel.fromPhotoEditor) {
                    // When the host is not AIEnhancerActivity, this branch does nothing and the
                    // screen stays open.
                    if (it is AIEnhancerActivity) {
                        runCatching {
                            it.setResult(Activity.RESULT_CANCELED)
                            it.finish()
                        }
                    }
                } else {
                    eventForGalleryAndEditor("enhancer_request", "back", false)
                    aiEnhancerViewModel.resetFrameState()
                    // The refresh flag under requestKeyGallery is set before popping, so a
                    // listener on that key receives it.
                    setFragmentResult("requestKeyGallery", bundleOf("refresh" to true))
                    findNavController().popBackStack()
                }
            }
        } catch (e: Exception) {
            Log.e("error", "backPress: ", e)
        }
    }

    fun observeData() {
        // Tied to the view lifecycle scope, so the observation is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            observeViewStateWhenResumed()
        }
    }

    /**
     * These wrappers build a new action object per call with this fragment, and the state where
     * given, and run it at once.
     */
    fun showLoading() = ShowShimmerAction(this).invoke()

    fun showError(state: FrameViewState) = ShowErrorAction(this, state).invoke()

    fun showLoadingState() = EnhanceRequestShowProgress(this).run()

    fun updateProgress(state: FrameViewState) = EnhanceRequestUpdateProgress(this, state).run()

    fun onImageEnhanceRequestComplete(state: FrameViewState) = EnhanceRequestShowResult(this, state).run()

    /** A cropped picture replaced the one at the state's index: the preview shows it. */
    fun updateImagePaths(state: FrameViewState.UpdateImagePathsWithEnhancement) {
        // An index past the list end, for example 3 with two entries, loads nothing, yet the
        // shimmer is still hidden and the frame state still reset below.
        aiEnhancerViewModel.imageEnhancedPath.getOrNull(state.index)?.let {
            setUserImage(lifecycleScope, mutableListOf(it.croppedPath))
        }
        _binding?.shimmerView?.visibility = View.GONE
        aiEnhancerViewModel.resetFrameState()
    }

    /** Shows the picked picture in the preview, at most 1200 px a side. */
    fun setUserImage(scope: CoroutineScope, croppedImagePaths: MutableList<String>) {
        // An empty list or a missing binding returns early, leaving the shimmer running.
        val path = croppedImagePaths.firstOrNull() ?: return
        val binding = _binding ?: return
        // Glide.with on the view binds the load to the lifecycle of the fragment or activity
        // holding that view.
        Glide.with(binding.fgImage).load(path).override(1200, 1200).into(binding.fgImage)
        binding.shimmerView.stopShimmer()
        binding.shimmerView.visibility = View.GONE
    }
}
