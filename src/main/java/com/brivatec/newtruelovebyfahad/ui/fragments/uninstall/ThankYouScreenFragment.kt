/*
 * Shows a thank-you screen built with Compose inside an inflated view layout, then opens this
 * app's system details page and, on return, restarts MainActivity. onCreateView finds three child
 * views, sets the Compose content and starts a 3-second timer on the view lifecycle scope. When
 * the timer fires it sets isSettingsOpened and launches the settings screen. onResume reads that
 * flag to navigate once, and on every resume either loads a native ad into the binding's container
 * or hides it. _binding is the shared state: it is set in onCreateView, cleared in onDestroyView
 * and checked again inside the asynchronous ad callback.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.uninstall

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.example.ads.admobs.utils.unInstallNative2nd
import com.example.ads.admobs.utils.loadAndShowNativeOnBoarding
import com.example.ads.crosspromo.helper.show
import com.example.inapp.helpers.Constants
import com.facebook.shimmer.ShimmerFrameLayout
import com.brivatec.collage.databinding.BackgroundRowItemBinding
import com.brivatec.newtruelovebyfahad.ui.activities.main.MainActivity
import com.brivatec.newtruelovebyfahad.ui.activities.uninstall.UnInStallActivity
import com.normelia.collagemaker.photoeffects.photoeditor.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Must be hosted by an AppCompatActivity, because onAttach casts its context to one.
 */
class ThankYouScreenFragment : Fragment() {

    /**
     * Holds views only between onCreateView and onDestroyView, so callers outside that window must
     * null-check it instead of using the throwing binding getter.
     */
    var _binding: BackgroundRowItemBinding? = null
    private var mContext: Context? = null
    private var mActivity: AppCompatActivity? = null
    /**
     * Set just before the settings screen is launched and cleared in onResume, so only the first
     * resume after that launch navigates away.
     */
    private var isSettingsOpened = false

    // Launcher for Settings with callback
    private val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
    }

    /**
     * Called from onResume, so it can run on every return to the fragment. It returns early
     * without touching the views when the host is an UnInStallActivity with showAppOpen set. It
     * also returns early when the view is gone, and for pro users it only hides the container.
     * Exceptions thrown while setting up are swallowed by runCatching.
     */
    fun loadAndShowNativeAd() {
        val isUnInstall = activity
        if (isUnInstall is UnInStallActivity && isUnInstall.showAppOpen) return
        runCatching {
            // runCatching is inline, so this return leaves loadAndShowNativeAd itself, not just
            // the lambda.
            val binding = _binding ?: return
            // The binding's disable view is treated as the ad container and must be a FrameLayout,
            // or the cast throws, which runCatching then swallows.
            val adContainer = binding.disable as FrameLayout
            if (Constants.isProVersion()) adContainer.visibility = View.INVISIBLE
            else {
                val parentActivity = activity
                if (parentActivity != null) {
                    adContainer.visibility = View.VISIBLE
                    // Both ad config arguments receive the same unInstallNative2nd value.
                    parentActivity.loadAndShowNativeOnBoarding(
                        onLoaded = { adView ->
                            runCatching {
                                // The ad can arrive after the user has left or the view was
                                // destroyed, so visibility, attachment and the binding are checked
                                // again before any view is touched.
                                if (isVisible && !isDetached && _binding != null) {
                                    adContainer.show()
                                    binding.image.visibility = View.INVISIBLE
                                    adContainer.removeAllViews()
                                    // A View can have only one parent, and addView throws if
                                    // adView is still attached elsewhere, so it is detached first.
                                    adView?.parent?.let { (it as ViewGroup).removeView(adView) }
                                    if (isVisible && !isDetached && _binding != null) {
                                        adContainer.addView(adView)
                                    }
                                }
                            }
                        },
                        onFailed = { adContainer.visibility = View.INVISIBLE },
                        adConfigModel = parentActivity.unInstallNative2nd(),
                        adConfigModel2 = parentActivity.unInstallNative2nd(),
                    )
                }
            }
        }
    }

    @Composable
    fun ThankYouScreen(
        onBackClick: () -> Unit = {}
    ) {
        // The back button's action comes from the caller. Here it is wired to navigateUp, so this
        // composable itself knows nothing about navigation.
        Column(
            modifier = Modifier.background(colorResource(id = R.color.container_clr_activity)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Top bar with back button
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.pro_bg_new)),
            ) {
                IconButton(
                    onClick = onBackClick,
                    modifier = Modifier.padding(8.dp)
                ) {
                    Icon(
                        Icons.AutoMirrored.Filled.ArrowBack,
                        tint = colorResource(id = R.color.black),
                        contentDescription = "Back"
                    )
                }
            }
            // Main body content
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
                modifier = Modifier.padding(16.dp)
            ) {
                // Lottie Animation
                val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.thankyou_animation))
                // With the library's default iterations the animation plays once and stops on its
                // last frame.
                val progress by animateLottieCompositionAsState(composition)
                LottieAnimation(
                    composition = composition,
                    progress = { progress },
                    modifier = Modifier.size(200.dp)
                )
                Spacer(modifier = Modifier.height(32.dp))
                Text(
                    text = stringResource(R.string.you_are_a_great_partner),
                    fontSize = 20.sp,
                    fontFamily = FontFamily(Font(R.font.roboto_bold)),
                    color = colorResource(id = R.color.on_boarding_title_txt_color),
                )

                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    text = stringResource(R.string.your_feedback_is),
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(R.font.robotom)),
                    color = colorResource(id = R.color.pro_ic_n),
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(horizontal = 32.dp)
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
    }

    /**
     * Throws if read while _binding is null. It is only read right after _binding is assigned in
     * onCreateView.
     */
    private val binding get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // Throws ClassCastException when the host activity is not an AppCompatActivity.
        mActivity = context as AppCompatActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_thank_you_screen_apero, container, false)
        // missingId is advanced before each lookup, so if a view is absent the exception below
        // names the first missing ID.
        var missingId = R.id.composeView
        val composeView = ViewBindings.findChildViewById<ComposeView>(rootView, R.id.composeView)
        if (composeView != null) {
            missingId = R.id.flAdsNative
            val flAdsNative = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.flAdsNative)
            if (flAdsNative != null) {
                missingId = R.id.shimmer_container_native
                val shimmerContainerNative =
                    ViewBindings.findChildViewById<ShimmerFrameLayout>(rootView, R.id.shimmer_container_native)
                if (shimmerContainerNative != null) {
                    // Reached only when all three views are found.
                    _binding = BackgroundRowItemBinding(
                        rootView as ConstraintLayout,
                        composeView,
                        flAdsNative,
                        shimmerContainerNative,
                        7
                    )

                    // Set Jetpack Compose content
                    composeView.setViewCompositionStrategy(
                        ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
                    )
                    // Content is disposed when the view lifecycle is destroyed, per the strategy
                    // set just above, not when the fragment is detached.
                    composeView.setContent {
                        MaterialTheme {
                            ThankYouScreen(
                                onBackClick = {
                                    findNavController().navigateUp()
                                }
                            )
                        }
                    }

                    // Open settings after 3 seconds
                    viewLifecycleOwner.lifecycleScope.launch {
                        // The delay runs on the view lifecycle scope, so leaving the screen within
                        // 3000 ms cancels it and settings are never opened.
                        delay(3000)
                        // The flag is set before the launch, so that onResume on the way back from
                        // settings sees it.
                        isSettingsOpened = true
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            // The "package" scheme plus the package name points the details screen
                            // at this app.
                            data = Uri.fromParts("package", mActivity?.packageName, null)
                        }
                        settingsLauncher.launch(intent)

                        // Close the activity if it's MainActivity
                        if (mActivity is MainActivity) {
                            (mActivity as MainActivity).finish()
                        }
                    }

                    return binding.root
                }
            }
        }
        // Thrown only when one of the three required views is absent from the inflated layout.
        throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
        )
    }

    /**
     * Starts MainActivity by its class name and finishes the current host. When the fragment has
     * no activity, nothing happens.
     */
    private fun navigateToMainActivity() {
        // Navigate to MainActivity using explicit intent
        val intent = Intent()
        val currentActivity = activity
        if (currentActivity != null) {
            intent.setClassName(
                currentActivity,
                "com.brivatec.newtruelovebyfahad.ui.activities.main.MainActivity"
            )
            currentActivity.startActivity(intent)
            // Passing 0 for both animations removes the transition between the finishing host and
            // MainActivity.
            currentActivity.overridePendingTransition(0, 0)
            currentActivity.finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Navigate to MainActivity if we're returning from settings
        if (isSettingsOpened) {
            // Cleared before navigating so that a later resume does not start MainActivity again.
            isSettingsOpened = false
            navigateToMainActivity()
        }

        // This runs even right after navigateToMainActivity has finished the host, as long as the
        // view still exists.
        _binding?.let { binding ->
            if (com.example.ads.Constants.nativeReasonUninstall) {
                loadAndShowNativeAd()
            } else {
                binding.disable.visibility = View.INVISIBLE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so late ad callbacks see null and skip their view work, and views are not held
        // past the view lifecycle.
        _binding = null
    }
}
