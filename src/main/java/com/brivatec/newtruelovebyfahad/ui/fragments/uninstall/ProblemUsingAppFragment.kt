/*
 * Shows an uninstall-feedback screen built in Compose inside a view-based fragment, and can also
 * fill a native ad slot in the same layout. onCreateView inflates the layout, checks that every
 * required child view exists, stores the binding in _binding and sets the Compose content.
 * onDestroyView clears that binding, so ad callbacks that arrive later find null and skip their
 * view work. The back arrow, the main button and every option card leave through
 * navigateToMainActivity, which starts the main activity by class name with a string extra and
 * finishes the host activity; only the uninstall text moves to the next fragment in the navigation
 * graph. onResume checks a global flag on each resume and either requests the ad or hides its
 * container.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.uninstall

import androidx.fragment.app.Fragment
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import com.example.ads.admobs.utils.loadAndShowNativeOnBoarding
import com.example.ads.crosspromo.helper.show
import com.example.inapp.helpers.Constants
import com.facebook.shimmer.ShimmerFrameLayout
import com.brivatec.newtruelovebyfahad.ui.activities.uninstall.UnInStallActivity
import com.brivatec.newtruelovebyfahad.utils.invisible
import com.project.common.databinding.DownloadDialogBinding
import com.project.common.databinding.ExitDialogBinding
import com.normelia.collagemaker.photoeffects.photoeditor.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.example.ads.admobs.utils.unInstallNative

/**
 * Because the base class is given explicitly in the annotation, the fragment must extend the
 * generated Hilt_ProblemUsingAppFragment, which itself extends Fragment.
 */
@AndroidEntryPoint(Fragment::class)
class ProblemUsingAppFragment : Hilt_ProblemUsingAppFragment() {


    /**
     * Holds views only between onCreateView and onDestroyView; loadAndShowNativeAd and onResume
     * both test it for null before touching any view.
     */
    var _binding: DownloadDialogBinding? = null

    /**
     * Lays the screen out top-down: a fixed top bar, then one scrolling column holding the
     * illustration, the greeting, three feedback cards, the main button and the uninstall link.
     */
    @Composable
    private fun UninstallFeedbackScreen(
        onAdReady: (FrameLayout, ShimmerFrameLayout) -> Unit,
    ) {
        Column(
            modifier = Modifier.background(colorResource(id = R.color.container_clr_activity)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Top Bar
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp)
                    .background(colorResource(id = R.color.pro_bg_new))
            ) {
                // The back arrow does not pop the back stack; it opens the main activity with
                // "feature_screen" and finishes the host activity.
                IconButton(
                    onClick = {
                        navigateToMainActivity("feature_screen")
                    },
                    modifier = Modifier.align(Alignment.CenterStart)
                ) {
                    Icon(
                        imageVector = Icons.Default.ArrowBack,
                        contentDescription = "Back",
                        tint = colorResource(id = R.color.on_boarding_title_txt_color)
                    )
                }

                // Icon and title share one Box, so the title is centred on the full width no
                // matter how wide the icon is.
                Text(
                    text = stringResource(id = R.string.problem_when_using_app),
                    modifier = Modifier.align(Alignment.Center),
                    color = colorResource(id = R.color.on_boarding_title_txt_color),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            // Only this inner column scrolls, so the top bar above stays in place while the
            // content moves.
            Column(modifier = Modifier.verticalScroll(rememberScrollState()),verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Column(
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // ContentScale.Inside draws the drawable at its own size and only scales it
                    // down when it is wider than the column, never up.
                    Image(
                        painter = painterResource(id = R.drawable.illustration_problem),
                        contentDescription = "Problem illustration",
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        contentScale = ContentScale.Inside
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    Text(
                        text = stringResource(id = R.string.hey_there),
                        color = colorResource(id = R.color.on_boarding_title_txt_color),
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(R.font.roboto_bold))
                    )

                    Text(
                        text = stringResource(id = R.string.please_share_information),
                        color = colorResource(id = R.color.on_boarding_title_txt_color),
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.robotom)),
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(vertical = 8.dp)
                    )
                }

                // ---------- Feedback Options ----------
                Column(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each trailing lambda becomes the card's onClick; the first and third cards
                    // route to "feature_screen", the second to "ai_edit".
                    FeedbackOption(
                        icon = R.drawable.un_in_collage,
                        text = stringResource(id = R.string.ai_blend_lacks),
                        buttonText = stringResource(id = R.string.gen_again),
                    ) {
                        navigateToMainActivity("feature_screen")
                    }

                    FeedbackOption(
                        icon = R.drawable.un_in_edit,
                        text = stringResource(id = R.string.ai_edit_photo),
                        buttonText = stringResource(id = R.string.enhance_again)
                    ) {
                        // This is the only card that passes "ai_edit" as the extra.
                        navigateToMainActivity("ai_edit")
                    }

                    FeedbackOption(
                        icon = R.drawable.un_in_enhance,
                        text = stringResource(id = R.string.cannot_find_your),
                        buttonText = stringResource(id = R.string.zoom_again)
                    ) {
                        navigateToMainActivity("feature_screen")
                    }

                    Spacer(modifier = Modifier.height(8.dp))

                    // Main Button
                    Button(
                        onClick = {
                            navigateToMainActivity("feature_screen")
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = colorResource(id = R.color.container_clr_activity),
                            contentColor = colorResource(id = R.color.selected_txt_clr)
                        ),
                        border = BorderStroke(1.dp, colorResource(id = R.color.selected_txt_clr))
                    ) {
                        Text(
                            text = stringResource(id = R.string.problem_solved_cancel),
                            fontSize = 12.sp,
                            fontFamily = FontFamily(Font(R.font.robotom)),
                            textAlign = TextAlign.Center
                        )
                    }

                    Spacer(modifier = Modifier.height(4.dp))

                    // Uninstall Text
                    Text(
                        text = stringResource(id = R.string.still_want_to_uninstall),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 16.dp)
                            .clickable {
                                // Dispatchers.Main.immediate runs the block at once when the
                                // caller is already on the main thread, as a click handler is, so
                                // navigation is not deferred to a later frame.
                                CoroutineScope(Dispatchers.Main.immediate).launch {
                                    // setPopUpTo with inclusive true removes this fragment from
                                    // the back stack, so Back on the next screen does not return
                                    // here; setLaunchSingleTop keeps a second copy of the
                                    // destination from stacking if it is already on top.
                                    findNavController().navigate(
                                        R.id.whyDoYouWantToUninstallFragment,
                                        null,
                                        NavOptions.Builder()
                                            .setLaunchSingleTop(true)
                                            .setPopUpTo(R.id.problemUsingAppFragment, true)
                                            .build()
                                    )
                                }
                            },
                        color = colorResource(id = R.color.second_txt),
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.robotom)),
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }

    /**
     * Builds an explicit Intent from a class-name string against the host activity; every step
     * sits inside activity?.let, so when the fragment is detached and activity is null nothing
     * starts and nothing finishes.
     */
    private fun navigateToMainActivity(s: String) {
        val intent = Intent().apply {
            activity?.let { component ->
                setClassName(component, "com.brivatec.newtruelovebyfahad.ui.activities.main.MainActivity")
                // Callers pass either "feature_screen" or "ai_edit" under this key.
                putExtra("shortcut_extra_key1", s)
                component.startActivity(this)
                // Passing 0 for both animations switches off the transition between the two
                // activities.
                component.overridePendingTransition(0, 0)
                // Finishing the host activity means Back from the main activity does not lead back
                // into this flow.
                component.finish()
            }
        }
    }

    /**
     * Builds one row: a 36dp icon, text that takes the remaining width through weight(1f), and a
     * fixed-width button that calls onClick. The border modifier uses the same 10dp rounded shape
     * as the card, so the outline follows the card's corners.
     */
    @Composable
    fun FeedbackOption(icon: Int, text: String, buttonText: String, onClick: () -> Unit) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    BorderStroke(
                        1.dp,
                        colorResource(id = R.color.card_border_color)
                    ),
                    shape = RoundedCornerShape(10.dp)
                ),
            shape = RoundedCornerShape(10.dp),
            colors = CardDefaults.cardColors(
                containerColor = colorResource(id = R.color.container_clr_activity)
            ),
            elevation = CardDefaults.elevatedCardElevation(defaultElevation = 0.dp)
        ) {
            // This background is drawn inside the card on top of its containerColor, so the row
            // shows pro_bg_new rather than the card colour.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.pro_bg_new))
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier.size(36.dp)
                )
                Text(
                    text = text,
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 10.dp),
                    color = colorResource(id = R.color.on_boarding_title_txt_color),
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(R.font.robotom))
                )
                // With a fixed width of 125dp the buttons line up across all cards; maxLines = 2
                // lets a long label wrap onto a second line inside that width.
                Button(
                    onClick = { onClick() },
                    modifier = Modifier
                        .width(125.dp)
                        .padding(horizontal = 1.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorResource(id = R.color.uninstall_item_icon),
                        contentColor = Color.White
                    )
                ) {
                    Text(
                        text = buttonText,
                        fontSize = 12.sp,
                        fontFamily = FontFamily(Font(R.font.robotom)),
                        textAlign = TextAlign.Center,
                        maxLines = 2
                    )
                }
            }
        }
    }


    /**
     * The whole body runs inside runCatching, so any exception from the casts or the ad call is
     * caught and discarded. Nothing is requested when the host is UnInStallActivity with
     * showAppOpen set, and pro users only get the container hidden.
     */
    fun loadAndShowNativeAd() {
        runCatching {
            (activity as? UnInStallActivity)?.let { uninstallActivity ->
                if (uninstallActivity.showAppOpen) {
                    // A labelled return ends only the runCatching block; loadAndShowNativeAd then
                    // returns normally.
                    return@runCatching
                }
            }

            _binding?.let { binding ->
                val container = binding.downloadingTv as FrameLayout
                if (Constants.isProVersion()) {
                    container.visibility = View.INVISIBLE
                } else {
                    // runCatching is inline, so this bare return leaves loadAndShowNativeAd
                    // entirely when the fragment has no activity.
                    val currentActivity = activity ?: return
                    container.visibility = View.VISIBLE
                    // The first lambda receives the loaded ad view and places it; the second only
                    // hides the container. Both final arguments are the same value,
                    // unInstallNative() of the current activity.
                    currentActivity.loadAndShowNativeOnBoarding(
                        { nativeAdView ->
                            runCatching {
                                // The callback can arrive after the user has left the screen,
                                // while binding and container still point to the old views;
                                // checking visibility, attachment and a non-null _binding keeps
                                // the code from editing a dead view tree.
                                if (isVisible && !isDetached && _binding != null) {
                                    container.show()
                                    (binding.loadingView as ShimmerFrameLayout).visibility = View.INVISIBLE
                                    // Clears any ad added on an earlier resume, so repeated
                                    // onResume calls replace the ad instead of stacking copies.
                                    container.removeAllViews()

                                    // A View can have only one parent, and addView throws
                                    // IllegalStateException for a child that is still attached, so
                                    // the ad view is detached from any previous container first.
                                    nativeAdView?.parent?.let { parent ->
                                        (parent as ViewGroup).removeView(nativeAdView)
                                    }

                                    if (isVisible && !isDetached && _binding != null) {
                                        container.addView(nativeAdView)
                                    }
                                }
                            }
                        },
                        {
                            (binding.downloadingTv as FrameLayout).visibility = View.INVISIBLE
                        },
                        currentActivity.unInstallNative(),
                        currentActivity.unInstallNative()
                    )
                }
            }
        }
    }

    /**
     * _binding is cleared after super.onDestroyView, so ad callbacks that arrive later fail the
     * null check and leave the views alone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Builds the binding by hand: inflates the layout, looks up each required child by id and
     * fails fast with the missing id's resource name.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {


        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_problem_using_app, container, false)

        // Each required view must be present, otherwise binding fails with the view's resource name
        val composeView = ViewBindings.findChildViewById<ComposeView>(view, R.id.composeView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.composeView))
        // findChildViewById searches the inflated view's children for the id and returns null when
        // it is absent, which leads to the exception below.
        val flAdsNative = ViewBindings.findChildViewById<FrameLayout>(view, R.id.flAdsNative)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.flAdsNative))
        // native_ad_container is an included layout, so its view is wrapped with
        // ExitDialogBinding.bind instead of being passed through as a plain view.
        val nativeAdContainer = ExitDialogBinding.bind(
            ViewBindings.findChildViewById<View>(view, R.id.native_ad_container)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.native_ad_container))
        )
        val shimmerContainerNative = ViewBindings.findChildViewById<ShimmerFrameLayout>(view, R.id.shimmer_container_native)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.shimmer_container_native))
        // The root is cast to ConstraintLayout, so the call throws ClassCastException if the
        // layout's root is of another type.
        _binding = DownloadDialogBinding(
            view as ConstraintLayout,
            composeView,
            flAdsNative,
            nativeAdContainer,
            shimmerContainerNative
        )

        // The composition is disposed when the fragment's view lifecycle is destroyed rather than
        // the fragment itself, which matches the new ComposeView created on each onCreateView.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
        )
        // MaterialTheme here wraps the screen in default Material 3 colours and typography; the
        // screen sets its own colours from resources.
        composeView.setContent {
            MaterialTheme {
                UninstallFeedbackScreen(
                    onAdReady = { _, _ ->

                    }
                )
            }
        }

        // _binding was assigned just above on the same thread, so the !! cannot fail here.
        return _binding!!.root
    }

    /**
     * Runs on every return to the screen, so while the flag stays true the ad is requested again
     * on each resume.
     */
    override fun onResume() {
        super.onResume()
        _binding?.apply {
            // This flag lives in com.example.ads.Constants, a different object from the imported
            // Constants used for isProVersion.
            if (com.example.ads.Constants.nativeReasonUninstall) {
                loadAndShowNativeAd()
            }else{
                (downloadingTv as FrameLayout).invisible()
            }
        }
    }


}
