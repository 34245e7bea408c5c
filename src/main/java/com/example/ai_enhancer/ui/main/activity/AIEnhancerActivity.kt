package com.example.ai_enhancer.ui.main.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation.findNavController
import com.brivatec.newtruelovebyfahad.utils.Permissions
import com.example.ads.admobs.utils.interstitialBack
import com.example.ads.admobs.utils.loadAndShowNativeOnBoarding
import com.example.ads.admobs.utils.loadNewInterstitial
import com.example.ads.admobs.utils.loadRewarded
import com.example.ads.admobs.utils.nativeProcessingConfig
import com.example.ai_enhancer.databinding.ActivityAienhancerBinding
import com.example.inapp.helpers.Constants.isProVersion
import com.project.common.utils.ConstantsCommon
import dagger.hilt.android.AndroidEntryPoint
import org.opencv.android.InstallCallbackInterface
import org.opencv.android.LoaderCallbackInterface
import org.opencv.android.OpenCVLoader

/**
 * The AI enhancer's host. Its graph (res/xml/nav_ai_enhancer.xml) starts at BaseEnhancer, which
 * goes on to the photo picker, or straight to the enhance request when the photo editor sent a
 * picture (extras from_editor and path; the editor then gets enhanced_image_path, width and height
 * back). The screens share the activity's AiEnhancerViewModel.
 */
@AndroidEntryPoint(Permissions::class)
class AIEnhancerActivity : Hilt_AIEnhancerActivity() {

    var _binding: ActivityAienhancerBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityAienhancerBinding.inflate(layoutInflater)
        // Reset before OpenCV starts, so a value left by an earlier screen does not carry over.
        ConstantsCommon.isOpenCVSuccess = false
        setContentView(_binding!!.rootView)

        // Both ads are only preloaded here, with empty callbacks.
        loadNewInterstitial(interstitialBack()) {}
        loadRewarded({}, {})

        // Saving resizes with OpenCV; only SUCCESS lets the result screen save.
        runCatching {
            OpenCVLoader.initAsync(applicationContext, object : LoaderCallbackInterface {
                override fun onManagerConnected(status: Int) {
                    if (status == LoaderCallbackInterface.SUCCESS) {
                        ConstantsCommon.isOpenCVSuccess = true
                    }
                }

                override fun onPackageInstall(operation: Int, callback: InstallCallbackInterface?) {}
            })
        }.onFailure {
            ConstantsCommon.isOpenCVSuccess = false
        }
    }

    /** Follows [actionId] from the current screen; a missing action is logged, not thrown. */
    fun navigate(actionId: Int, bundle: Bundle?) {
        try {
            findNavController(this, _binding!!.navHostFragment.id).navigate(actionId, bundle)
        } catch (e: Exception) {
            Log.e("error", "navigate: ", e)
        }
    }

    /**
     * Shows a native ad in the slot under the screens; pro users and a failed load leave the slot
     * hidden.
     */
    fun loadAndShowNativeAd(isGallery: Boolean) {
        val binding = _binding ?: return
        if (isProVersion()) {
            binding.flAdsNative.visibility = View.GONE
            return
        }
        loadAndShowNativeOnBoarding({ adView ->
            binding.flAdsNative.visibility = View.VISIBLE
            binding.flAdsNative.removeAllViews()
            (adView?.parent as? ViewGroup)?.removeView(adView)
            adView?.let { binding.flAdsNative.addView(it) }
        }, {
            binding.flAdsNative.visibility = View.GONE
        }, nativeProcessingConfig(), smallNative = !isGallery)
    }
}
