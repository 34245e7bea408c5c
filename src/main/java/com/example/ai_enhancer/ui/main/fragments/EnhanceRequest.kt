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

    private var _binding: FragmentEnhancerRequestBinding? = null
    private var rewardGranted = false
    private var callback: OnBackPressedCallback? = null
    private val imageViewsList = arrayListOf<View>()
    private val aiEnhancerViewModel: AiEnhancerViewModel by activityViewModels()

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Theme colors are read again so the views match the new configuration, and any failure
        // while recoloring is swallowed.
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
            lifecycleScope.launch(Dispatchers.IO) {
                aiEnhancerViewModel.enhancerIntent?.send(EnhancerIntent.SetImage)
            }
            eventForGalleryAndEditor("enhancer_request", "", false)
            val binding = _binding!!
            binding.apply {
                // INVISIBLE keeps the crop button's space in the layout while hiding it.
                if (aiEnhancerViewModel.fromPhotoEditor) {
                    cropBtn.visibility = View.INVISIBLE
                }
                _binding?.let {
                    // Pro users get no ad prompt, and the button shows the plain "enhance" label
                    // instead of the watch-ad one.
                    if (Constants.isProVersion) {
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
                cropBtn.setOnSingleClickListener{
                    cropImage(aiEnhancerViewModel.imageUrl)
                }
                proEnhanceView.setOnSingleClickListener {
                   // An enhancement is only requested when the rewarded ad reports success.
                   showRewardedAd(binding) { isSuccess ->
                      if(isSuccess) aiEnhancerViewModel.setEnhancerIntent(EnhancerIntent.EnhanceImage)
                      // The result may arrive off the main thread, so view updates are posted to
                      // the UI thread.
                      activity?.runOnUiThread {
                         proEnhanceView.setVisibility(View.GONE)
                         proEnhanceBtn.setVisibility(View.GONE)
                         proEnhanceDetail.setVisibility(View.GONE)
                         showAdjustedImages()
                         enhanceBtnTxt.text = getString(R.string.enhance)
                         showToast(requireActivity(), "Ad loaded Sucessfully")
                      }
                   }
                }
                enhanceBtn.setOnSingleClickListener {
                    // Taps are ignored while the label reads the "enhancing" string, so a running
                    // enhancement is not requested twice.
                    if (enhanceBtnTxt.text.toString() != getString(R.string.enhancing)) {
                        aiEnhancerViewModel.setEnhancerIntent(EnhancerIntent.EnhanceImage)
                    }
                }
                backImg.setOnSingleClickListener {
                    backImg.background.setColorFilter(
                        (ContextCompat.getColor(
                            requireContext(), R.color.transparent_bg_clr
                        )), PorterDuff.Mode.SRC_IN
                    )
                    findNavController().popBackStack()
                }
            }
            observeData()
        }
        // A new back callback is registered on every view creation, even when the binding is
        // reused, because it is tied to viewLifecycleOwner and goes away with each view.
        callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backPress()
            }
        }
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback!!)
        // The binding is never null here, because it is inflated above when missing.
        return _binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also drops the last registered callback when the fragment itself is destroyed.
        callback?.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cropped path is stored before SetImage is sent, and the cached image views are
        // cleared because they belong to the previous image.
        setFragmentResultListener("fromCrop") { _, bundle ->
            aiEnhancerViewModel.setImageUrl(bundle.getString("croppedImagePath"))
            imageViewsList.clear()
            aiEnhancerViewModel.setEnhancerIntent(EnhancerIntent.SetImage)
        }
        // The progress layout starts hidden on every view creation, including when the binding is
        // reused.
        _binding?.enhanceProgressLayout?.visibility = View.INVISIBLE
        if(_binding?.enhanceProgressLayout?.visibility != View.VISIBLE) {
        }
        _binding?.let {
            runCatching {
                activity?.let { mainActivity ->
                    // Define callbacks
                    val onAdLoaded = {

                    }
                    val onAdFailed = {

                    }
                    // If building the ad config throws, null is passed on as the config instead of
                    // failing the screen.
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

                    mainActivity.loadAndShowNativeOnBoarding(
                        onLoaded = { onAdLoaded() },
                        onFailed = onAdFailed,
                        adConfigModel = adConfigModel
                    )
                }
            }
        }
    }

    private fun backPress() {
        try {
            activity?.let {
                // When opened from the photo editor, back ends the whole activity with
                // RESULT_CANCELED instead of popping, and only when the host is
                // AIEnhancerActivity.
                if (aiEnhancerViewModel.fromPhotoEditor) {
                    if (it is AIEnhancerActivity) {
                        runCatching {
                            it.setResult(Activity.RESULT_CANCELED)
                            it.finish()
                        }
                    }
                } else {
                    eventForGalleryAndEditor("enhancer_request", "back", false)
                    aiEnhancerViewModel.resetFrameState()
                    // Tells the gallery screen to refresh before this screen is popped.
                    setFragmentResult("requestKeyGallery", bundleOf("refresh" to true))
                    findNavController().popBackStack()
                }
            }
        } catch (e: Exception) {
            Log.e("error", "backPress: ", e)
        }
    }

    private fun observeData(){
        viewLifecycleOwner.lifecycleScope.launch {
            aiEnhancerViewModel.enhancerState.collect { state ->
                    if (state.isImageSet) {
                        activity?.runOnUiThread {
                            _binding?.apply {
                                // Once an image is set, progress is shown as halfway, 50 out of
                                // the bar's range.
                                progressText.text = "50%"
                                seekBar.progress = 50
                                setEnhancedImage(state.selectedImage,state.imageUrl)
                            }
                        }
                    }
                }
        }
    }
}
