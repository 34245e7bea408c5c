/*
 * Shows a full-screen native ad as one onboarding pager page for non-pro users, and moves the
 * parent OnBoardingActivity to its next page when the ad's close button is tapped, after a
 * configured delay, or at once if loading fails while the pager is idle. Each onResume requests
 * the ad again and puts the returned view into this page's ad slot. Ad callbacks can arrive after
 * the page has been hidden or its view destroyed, so each one checks isVisible, isDetached and
 * _binding before touching views or navigating. onPause cancels any pending auto-advance and
 * pauses the onboarding banner.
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
import androidx.viewpager2.widget.ViewPager2
import com.example.ads.Constants as AdConstants
import com.example.ads.admobs.utils.loadAndShowNativeOnBoarding
import com.example.ads.admobs.utils.onPauseONBoardingBanner
import com.example.ads.crosspromo.helper.hide
import com.example.ads.crosspromo.helper.show
import com.example.apponboarding.ui.main.activity.OnBoardingActivity
import com.example.inapp.helpers.Constants
import com.brivatec.collage.databinding.BackgroundRowItemBinding
import com.project.common.databinding.ColorItem1Binding
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.utils.setOnSingleClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.example.ads.admobs.utils.fullNativeOne
import com.example.ads.admobs.utils.fullNativeTwo
import com.example.ads.admobs.utils.onBoardNativeThree
import com.example.ads.admobs.utils.onBoardNativeTwo

class FragmentOnBoardingFullNativeOne : Fragment() {

    /**
     * Set in onAttach; the ad callbacks use mActivity to reach OnBoardingActivity for navigation.
     */
    private var mContext: Context? = null
    private var mActivity: AppCompatActivity? = null

    /**
     * Non-null only between onCreateView and onDestroyView; the callbacks treat null as "page
     * gone".
     */
    private var _binding: ColorItem1Binding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            mContext = context
            // If the host is not an AppCompatActivity, the cast throws and is logged, and
            // mActivity keeps its previous value (null on first attach).
            mActivity = context as AppCompatActivity?
        } catch (e: Exception) {
            Log.e("error", "onAttach: ", e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs once per fragment instance, not each time the page is shown.
        super.onCreate(savedInstanceState)
        (activity as? OnBoardingActivity)?.logEvent("event_full_native_one")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = ColorItem1Binding.inflate(inflater, container)

        return _binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing this makes late ad or timer callbacks bail out instead of touching a destroyed
        // view.
        _binding = null
    }

    /**
     * Pending auto-advance coroutine; null means none is scheduled, which lets onLoaded start at
     * most one per resume.
     */
    private var swipeJob: Job? = null

    override fun onPause() {
        super.onPause()
        // Without this cancel, a page the user has already left could still advance the pager when
        // its timer fires.
        swipeJob?.cancel()
        swipeJob = null
        onPauseONBoardingBanner()
    }

    override fun onResume() {
        super.onResume()
        // Any exception thrown while setting up the ad is swallowed, so the page still shows
        // without it.
        runCatching {

            // Pro users get the overlay hidden and no ad request.
            if (Constants.isProVersion()) {
                _binding?.selectedOverlay?.visibility = View.INVISIBLE
            } else {
                activity?.let { parentActivity ->
                    _binding?.selectedOverlay?.visibility = View.VISIBLE
                    _binding?.let { binding ->
                        val adConfigModel = parentActivity.fullNativeOne()
                        parentActivity.loadAndShowNativeOnBoarding(
                            onLoaded = {
                                if (!isVisible || isDetached || _binding == null) {
                                    // The load can finish after the page was swiped away or its
                                    // view destroyed; the result is then ignored.
                                    return@loadAndShowNativeOnBoarding
                                }
                                val nativeView = it
                                binding.selectedOverlay.show()
                                // This page's variant holds the included ad slot's binding in colorView.
                                val colorView = binding.colorView as BackgroundRowItemBinding

                                colorView.disable.show()
                                colorView.image.hide()

                                (colorView.disable as ViewGroup).removeAllViews()

                                if (nativeView?.parent != null) {
                                    (nativeView.parent as ViewGroup).removeView(nativeView)
                                }

                                if (isVisible && !isDetached && _binding != null) {
                                    (colorView.disable as ViewGroup).addView(nativeView)
                                }

                                nativeView?.findViewById<View?>(R.id.fo_iv_close_nfs_meta)?.let { fCloseBtn ->
                                    if (!fCloseBtn.hasOnClickListeners()) {
                                        // Attached only when the close view has no listener yet,
                                        // so a reused ad view does not gather several handlers
                                        // across resumes.
                                        fCloseBtn.setOnSingleClickListener {
                                            // Checked again at tap time, because the page may have
                                            // gone off screen since the ad was shown.
                                            if (isVisible && !isDetached && _binding != null) {
                                                (mActivity as? OnBoardingActivity)?.navigateToNextPage(
                                                    true
                                                )
                                            }
                                        }
                                    }
                                }
                                // Moves to the next page automatically once the configured delay has passed
                                if (swipeJob == null && AdConstants.autoScrollFullNative > 0) {
                                    // This scope is not tied to the fragment lifecycle, so onPause
                                    // cancelling swipeJob is the only thing that stops it. It
                                    // waits on Default and navigates on Main.
                                    swipeJob = CoroutineScope(Dispatchers.Default).launch {
                                        val autoScrollTime = if (AdConstants.enableHomeInterAd) {
                                            AdConstants.autoScrollFullNative
                                        } else {
                                            AdConstants.autoScrollFullNative
                                        }
                                        // delay takes milliseconds, so a value of 5000 advances
                                        // the page about 5 seconds after the ad is shown.
                                        delay(autoScrollTime)
                                        withContext(Dispatchers.Main) {
                                            Log.i("TAG", "initSwipe: $swipeJob")
                                            // isActive and swipeJob != null skip navigation if
                                            // onPause has cancelled and cleared the job during the
                                            // wait.
                                            if (isVisible && !isDetached && _binding != null && isActive && swipeJob != null) {
                                                (mActivity as? OnBoardingActivity)?.navigateToNextPage(
                                                    true
                                                )
                                            }
                                        }
                                    }
                                }
                            },
                            onFailed = {
                                if (!isVisible || isDetached || _binding == null) {
                                    // After this page check, a failed load advances only when the
                                    // activity's pager is idle, so a failure during a user's swipe
                                    // does not add a second page move.
                                    return@loadAndShowNativeOnBoarding
                                }
                                val viewPager = (mActivity as? OnBoardingActivity)?._binding?.selectedOverlay
                                if (viewPager != null && viewPager.scrollState == ViewPager2.SCROLL_STATE_IDLE)
                                    ((mActivity as? OnBoardingActivity)?.navigateToNextPage(true))
                            },
                            adConfigModel = adConfigModel,
                            adConfigModel2 = if (AdConstants.loadNativeObTwo) {
                                // The second config comes from the first enabled flag in order
                                // ObTwo, FullTwo, ObThree. It is null when none is enabled or the
                                // fragment has no activity.
                                activity?.let { it.onBoardNativeTwo() }
                            } else if (AdConstants.loadNativeFullTwo) {
                                activity?.let { it.fullNativeTwo() }
                            } else if (AdConstants.loadNativeObThree) {
                                activity?.let { it.onBoardNativeThree() }
                            } else {
                                null
                            }

                        )
                    }
                }
            }
        }
    }

}
