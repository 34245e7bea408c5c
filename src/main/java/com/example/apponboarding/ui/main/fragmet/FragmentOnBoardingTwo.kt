/*
 * Runs the second onboarding page: a next button asks the hosting OnBoardingActivity to move on,
 * and an ad slot loads a native ad on each resume, switching to a banner when the native load
 * fails and loadBannerAfterFailed is set. The view binding lives from onCreateView to
 * onDestroyView. Every ad callback rechecks the binding and the fragment's visibility before
 * touching views, because a callback may arrive after the view is gone. The activity cached in
 * onAttach serves both for navigation and as the receiver of the ad helper extensions.
 */
package com.example.apponboarding.ui.main.fragmet

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.example.ads.Constants.loadBannerAfterFailed
import com.example.ads.Constants.loadNativeFullTwo
import com.example.ads.Constants.loadNativeObThree
import com.example.ads.Constants.loadNativeObTwo
import com.example.ads.admobs.utils.loadAndShowNativeOnBoarding
import com.example.ads.admobs.utils.onPauseONBoardingBanner
import com.example.ads.admobs.utils.onResumeOnBoardingBanner
import com.example.ads.crosspromo.helper.show
import com.example.apponboarding.databinding.FragmentOnBoardingTwoBinding
import com.example.apponboarding.ui.main.activity.OnBoardingActivity
import com.example.inapp.helpers.Constants

import com.project.common.utils.setOnSingleClickListener

import com.example.ads.admobs.utils.fullNativeTwo
import com.example.ads.admobs.utils.onBoardNativeThree
import com.example.ads.admobs.utils.onBoardNativeTwo

class FragmentOnBoardingTwo : Fragment() {
    private var _binding: FragmentOnBoardingTwoBinding? = null
    private var mActivity: AppCompatActivity? = null
    private var mContext: Context? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            mContext = context
            // If the host is not an AppCompatActivity, the ClassCastException is caught and logged
            // and mActivity stays null, so the next button does nothing and the ad block in
            // onResume is skipped through mActivity?.apply.
            mActivity = context as AppCompatActivity?
        } catch (e: Exception) {
            Log.e("error", "onAttach: ", e)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The analytics event is logged once per fragment creation, and only when the host is an
        // OnBoardingActivity.
        if (activity is OnBoardingActivity) {
            (activity as OnBoardingActivity).logEvent("event_fragment_onboarding_two")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOnBoardingTwoBinding.inflate(inflater, container, false)
        // The click is ignored unless the cached activity is an OnBoardingActivity.
        _binding!!.btnNextOnboarding.setOnSingleClickListener {
            if (mActivity != null && mActivity is OnBoardingActivity) {
                (mActivity as OnBoardingActivity?)!!.navigateToNextPage(false)
            }
        }
        return _binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulling the binding is what the ad callbacks test with _binding == null to tell that the
        // view has been destroyed.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Pauses whatever banner onResumeOnBoardingBanner started in the native failure path.
        onPauseONBoardingBanner()
    }


    override fun onResume() {
        super.onResume()
        Log.i("TAG", "onResume: onBoardNativeTwo")
        try {
            // Ads load only when isProVersion() is false and loadNativeObTwo is set; otherwise the
            // else branch hides both containers.
            if (!Constants.isProVersion() && loadNativeObTwo ) {
                mActivity?.apply {
                    // Before loading, the native container shows its shimmer placeholder and the
                    // banner container is removed from layout.
                    _binding?.nativeContainer?.visibility = View.VISIBLE
                    _binding?.mediumNativeLayout?.shimmerViewContainer?.visibility =
                        View.VISIBLE
                    _binding?.bannerContainer?.visibility = View.GONE
                    // Captures a non-null binding for the callbacks; if the view is already gone,
                    // the whole apply block is left.
                    val binding = _binding ?: return@apply
                    val nativeAdOne = mActivity!!.onBoardNativeTwo()
                    // Picks the second ad config: fullNativeTwo wins over onBoardNativeThree, and
                    // with neither flag set the value is null.
                    val nativeAdTwo = if (loadNativeFullTwo) {
                        activity?.fullNativeTwo()
                    } else if (loadNativeObThree) {
                        activity?.onBoardNativeThree()
                    } else {
                        null
                    }
                    mActivity?.loadAndShowNativeOnBoarding(
                        {
                            runCatching {
                                // Success callback; it returns early if the fragment is hidden,
                                // detached or its view destroyed, and runCatching swallows any
                                // failure.
                                if (!isVisible || isDetached || _binding == null) return@runCatching
                                val adContainer = binding.nativeContainer
                                val medium = binding.mediumNativeLayout
                                adContainer.show()
                                medium.adContainer.show()
                                medium.shimmerViewContainer.visibility = View.INVISIBLE
                                // Old ad views are cleared so that repeated resumes do not stack
                                // ads in the container.
                                medium.adContainer.removeAllViews()
                                // A View can have only one parent, so the ad view is first
                                // detached from any earlier container; otherwise addView would
                                // throw IllegalStateException.
                                if (it?.parent != null) {
                                    (it.parent as ViewGroup).removeView(

                                        it

                                    )
                                }
                                if (isVisible && !isDetached && _binding != null) {
                                    Log.d(
                                        "ActivityState",
                                        "isFinishing 0 OB: ${activity?.isFinishing}, isDestroyed: ${activity?.isDestroyed}"
                                    )
                                    medium.adContainer.addView(
                                        it
                                    )
                                }
                            }
                        },
                        {
                            // Failure callback: the native shimmer is hidden in every case, and
                            // the banner fallback runs only when loadBannerAfterFailed is set.
                            binding.mediumNativeLayout.shimmerViewContainer.visibility =
                                View.INVISIBLE
                            if (loadBannerAfterFailed) {
                                val binding = _binding
                                // Re-reads _binding so that the banner is not shown on a destroyed
                                // view.
                                if (binding != null && isVisible && !isDetached && _binding != null) {
                                    binding.bannerContainer.show()
                                    binding.nativeContainer.visibility = View.INVISIBLE
                                    binding.mediumNativeLayout.shimmerViewContainer.visibility =
                                        View.INVISIBLE
                                    // The banner shimmer stays visible and the ad container
                                    // invisible until onResumeOnBoardingBanner fills it.
                                    binding.bannerLayout.shimmerViewContainer.visibility =
                                        View.VISIBLE
                                    binding.bannerLayout.adContainer.visibility =
                                        View.INVISIBLE
                                    mActivity?.let { activity ->
                                        activity.onResumeOnBoardingBanner(
                                            binding.adBannerContainer,
                                            binding.crossBannerIv,
                                            binding.bannerLayout.adContainer,
                                            binding.bannerLayout.shimmerViewContainer,
                                        ) {
                                            Log.i("TAG", "onResume: banner failedAction")
                                            // If the banner also fails, the whole banner container
                                            // is removed from layout.
                                            _binding?.bannerContainer?.visibility = View.GONE
                                        }
                                    }
                                }
                            }
                        },
                        adConfigModel = nativeAdOne,
                        adConfigModel2 = nativeAdTwo
                    )
                }
            } else {
                // With no ads, the banner takes no space while the native container stays
                // INVISIBLE and so keeps its space in the layout.
                _binding?.bannerContainer?.visibility = View.GONE
                _binding?.nativeContainer?.visibility = View.INVISIBLE
            }
        } catch (e: Throwable) {

        }

    }




    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // The image animation starts once the view exists; any Throwable it raises is
            // swallowed.
            _binding?.onBoardImage?.playAnimation()
        } catch (e: Throwable) {

        }
        try {
            // Hides the native slot for pro users right away, before onResume runs.
            if (Constants.isProVersion()) {
                _binding?.nativeContainer?.visibility = View.INVISIBLE
            }
        } catch (e: Throwable) {

        }
    }


}
