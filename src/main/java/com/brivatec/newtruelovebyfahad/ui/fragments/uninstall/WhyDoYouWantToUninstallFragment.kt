/*
 * Shows an uninstall-feedback screen: a Compose list of six reasons the user can tick, with a
 * native ad slot and an interstitial around it. onCreateView inflates the XML layout, wraps its
 * views in an ExitDialogBinding, puts UninstallReasonsScreen into the ComposeView and preloads the
 * uninstall interstitial so it is ready when the user continues. Ticking a reason and each
 * onResume can call loadAndShowNativeAd, which fills the binding's ad container unless the user is
 * pro or the host activity's showAppOpen is set. The close icon, the home icon and the outlined
 * button start MainActivity and finish the host. The filled button needs at least one ticked
 * reason, then shows the interstitial and navigates to the thank-you destination.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.uninstall

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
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
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.example.ads.Constants
import com.example.ads.admobs.utils.loadAndShowNativeOnBoarding
import com.example.ads.admobs.utils.loadNewInterstitial
import com.example.ads.admobs.utils.showNewInterstitial
import com.example.ads.crosspromo.helper.show
import com.example.inapp.helpers.Constants.isProVersion
import com.facebook.shimmer.ShimmerFrameLayout
import com.brivatec.newtruelovebyfahad.ui.activities.uninstall.UnInStallActivity
import com.brivatec.newtruelovebyfahad.utils.invisible
import com.project.common.databinding.ExitDialogBinding
import com.normelia.collagemaker.photoeffects.photoeditor.R
import dagger.hilt.android.AndroidEntryPoint
import com.example.ads.admobs.utils.unInstallInterstitial
import com.example.ads.admobs.utils.unInstallNative2nd

@AndroidEntryPoint(Fragment::class)
class WhyDoYouWantToUninstallFragment : Hilt_WhyDoYouWantToUninstallFragment() {


    /**
     * Both set in onAttach and never cleared, so the click handlers can reach the host activity
     * for as long as this fragment instance exists. The cast in onAttach throws ClassCastException
     * if the host is not an AppCompatActivity.
     */
    private var mActivity: AppCompatActivity? = null
    private var mContext: Context? = null
    /**
     * Non-null only between onCreateView and onDestroyView; the ad callbacks check it before
     * touching views, because they can arrive after the view is gone.
     */
    var _binding: ExitDialogBinding? = null



    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
        this.mActivity = context as AppCompatActivity
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view tree is not kept alive by this fragment.
        _binding = null
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Each lookup below first records the id it is about to try, so a failure reports the
        // first missing view. For example, if composeView is found but flAdsNative is not,
        // missingViewId is already R.id.flAdsNative when the code falls through to the throw.
        val root = inflater.inflate(R.layout.fragment_why_do_you_want_to_uninstall, container, false)
        // id of the first view that could not be found, used in the error message
        var missingViewId = R.id.composeView
        var composeView = root.findViewById<ComposeView?>(R.id.composeView)
        if (composeView != null) {
            missingViewId = R.id.flAdsNative
            var flAdsNative = root.findViewById<FrameLayout?>(R.id.flAdsNative)
            if (flAdsNative != null) {
                missingViewId = R.id.sample_layout
                var sampleLayout = root.findViewById<FrameLayout?>(R.id.sample_layout)
                if (sampleLayout != null) {
                    missingViewId = R.id.shimmer_container_native
                    var shimmerContainerNative = root.findViewById<ShimmerFrameLayout?>(R.id.shimmer_container_native)
                    if (shimmerContainerNative != null) {
                        missingViewId = R.id.shimmer_container_native_sample
                        var shimmerNativeSample = root.findViewById<ShimmerFrameLayout?>(R.id.shimmer_container_native_sample)
                        if (shimmerNativeSample != null) {
                            // The binding is only built once all five views are found, in the
                            // order the ExitDialogBinding constructor takes them.
                            _binding = ExitDialogBinding(root as ConstraintLayout, composeView, flAdsNative, sampleLayout, shimmerContainerNative, shimmerNativeSample)
                            // Ties disposal of the composition to the fragment's view lifecycle
                            // rather than to the fragment itself, so a recreated view gets a fresh
                            // composition.
                            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
                            composeView.setContent {
                                MaterialTheme {
                                    UninstallReasonsScreen()
                                }
                            }
                            // Preloads the uninstall interstitial config; nothing is loaded when
                            // unInstallInterstitial returns null or the fragment has no activity.
                            val mAd = activity?.let { it.unInstallInterstitial() }
                            if (mAd != null) {
                                activity?.let { activity ->
                                    activity.loadNewInterstitial(mAd) {

                                    }
                                }
                            }
                            // Returns the inflated root through the binding; the throw below is
                            // reached only when one of the nested lookups returned null.
                            return _binding!!.root
                        }
                    }
                }
            }
        }
        val missingId: String = "Missing required view with ID: ".plus(root.getResources().getResourceName(missingViewId))
        throw NullPointerException(missingId)
    }



    /**
     * One tappable reason row. index is both the row position and the value stored in
     * selectedReasons, and the row does not change the set itself; it only reports the index
     * through onSelect.
     */
    @Composable
    fun ReasonOption(text: String, index: Int, selectedReasons: Set<Int>, onSelect: (Int) -> Unit) {
        // The whole row is clickable, so a tap on the text toggles the reason as well.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onSelect(index) }
                .padding(vertical = 5.dp, horizontal = 0.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                color = colorResource(id = R.color.on_boarding_title_txt_color),
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(R.font.robotom))
            )
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .clickable { onSelect(index) },
                contentAlignment = Alignment.TopStart
            ) {
                // Chooses the ticked or unticked drawable, and a matching content description,
                // from whether selectedReasons contains this row's index.
                Image(
                    painter = painterResource(id = if (selectedReasons.contains(index)) R.drawable.tick_circle_un else R.drawable.unchecked_circle),
                    contentDescription = if (selectedReasons.contains(index)) "Selected" else "Not Selected",
                )
            }
        }
    }

    /**
     * Builds the full screen: header bar, illustration and prompt, the scrolling reason list and a
     * bottom row of two buttons.
     */
    @Composable
    fun UninstallReasonsScreen() {
        // Holds a set of reason indices. onSelect always copies it and assigns the copy back,
        // because Compose only notices the assignment of a new value; changing the same set in
        // place would not redraw the ticks.
        var selectedReasons by remember { mutableStateOf(mutableSetOf<Int>()) }

        // Order defines the indices: the first string is index 0 and the last is index 5, so
        // reordering changes which index means which reason.
        val reasonList = listOf(
            stringResource(id = R.string.image_creation_feature),
            stringResource(id = R.string.generating_process_time),
            stringResource(id = R.string.not_enough_features),
            stringResource(id = R.string.interface_is_difficult),
            stringResource(id = R.string.too_many_ads),
            stringResource(id = R.string.i_found_another_app)
        )

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.container_clr_activity)),
                verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.pro_bg_new))
                    .padding(vertical = 12.dp, horizontal = 16.dp)
            ) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "Close",
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .clickable {
                            // Sends the user back to MainActivity with the shortcut extra set to
                            // "feature_screen", turns off the transition animation and finishes
                            // the host activity. Does nothing if mActivity is null.
                            mActivity?.let { activity ->
                                val intent = Intent()
                                // The target class is named as a string, so renaming or moving
                                // MainActivity will not show up as a compile error here.
                                intent.setClassName(activity, "com.brivatec.newtruelovebyfahad.ui.activities.main.MainActivity")
                                intent.putExtra("shortcut_extra_key", "feature_screen")
                                startActivity(intent)
                                activity.overridePendingTransition(0, 0)
                                activity.finish()
                            }
                        },
                    tint = colorResource(id = R.color.on_boarding_title_txt_color)
                )

                Text(
                    text = stringResource(id = R.string.why_do_you_uninstall),
                    modifier = Modifier.align(Alignment.Center),
                    color = colorResource(id = R.color.on_boarding_title_txt_color),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.roboto_bold))
                )

                Image(
                    painter = painterResource(id = R.drawable.home_icon_un),
                    contentDescription = null,
                    modifier = Modifier
                        .size(25.dp)
                        .align(Alignment.CenterEnd)
                        .clickable {
                            // Same exit path as the close icon.
                            mActivity?.let { activity ->
                                val intent = Intent()
                                intent.setClassName(activity, "com.brivatec.newtruelovebyfahad.ui.activities.main.MainActivity")
                                intent.putExtra("shortcut_extra_key", "feature_screen")
                                startActivity(intent)
                                activity.overridePendingTransition(0, 0)
                                activity.finish()
                            }
                        }
                )
            }

        // Centred illustration and prompt text placed below the header.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.select_reason_icon),
                contentDescription = "Problem illustration",

                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .height(36 .dp)
                    .width(36.dp),
                contentScale = ContentScale.Fit
            )

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = stringResource(id = R.string.please_enter_the_reason_why),
                modifier = Modifier.padding(horizontal = 0.dp, vertical = 8.dp),
                color = colorResource(id = R.color.on_boarding_title_txt_color),
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(R.font.roboto_bold)),
                textAlign = TextAlign.Center
            )
        }

        Spacer(modifier = Modifier.height(20.dp))


            // weight(1f) gives the list whatever height is left in the column, so the button row
            // below stays on screen however many reasons there are.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
                    .padding(start = 16.dp, end = 14.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),


                ) {
                // Toggles membership of the tapped index. For example, tapping the third row with
                // an empty selection gives {2}; tapping it again gives {} again.
                items(reasonList.size) { index ->
                    ReasonOption(
                        text = reasonList[index],
                        index = index,
                        selectedReasons = selectedReasons,
                        onSelect = { selectedIndex ->
                            val newSelection = selectedReasons.toMutableSet()
                            if (newSelection.contains(selectedIndex)) {
                                newSelection.remove(selectedIndex)
                            } else {
                                newSelection.add(selectedIndex)
                            }
                            selectedReasons = newSelection

                            if (Constants.nativeReasonUninstall) {
                                // Every toggle, in either direction, starts a new native ad load
                                // while the nativeReasonUninstall flag is on.
                                loadAndShowNativeAd()
                            }
                        }
                    )
                }

            }
            Spacer(modifier = Modifier.height(2.dp))
            // Fixed 80 dp row holding two equal-width buttons, each given weight(1f).
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(80.dp)
                    .padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Same exit to MainActivity as the header icons.
                OutlinedButton(
                    onClick = {
                        mActivity?.let { activity ->
                            val intent = Intent()
                            intent.setClassName(activity, "com.brivatec.newtruelovebyfahad.ui.activities.main.MainActivity")
                            intent.putExtra("shortcut_extra_key", "feature_screen")
                            startActivity(intent)
                            activity.overridePendingTransition(0, 0)
                            activity.finish()
                        }
                    },
                    modifier = Modifier
                        .weight(1f)
                        .height(48.dp),
                    shape = RoundedCornerShape(8.dp),
                    border = BorderStroke(1.dp, Color.LightGray)
                ) {

                }
                // Continue button: transparent fill, drawn only by its coloured 2 dp border and
                // content colour.
                Button(
                    modifier = Modifier
                        .weight(1f)
                        .height(48.dp)
                        .border(
                            width = 2.dp,
                            color = colorResource(id = R.color.uninstall_item_icon),
                            shape = RoundedCornerShape(8.dp)
                        ),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent, contentColor = colorResource(id = R.color.uninstall_item_icon)),
                    elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp),
                    onClick = {
                        if (selectedReasons.isEmpty()) {
                            // With nothing ticked the user only sees a toast and stays on this
                            // screen.
                            Toast.makeText(context, "Select at least one reason to proceed", Toast.LENGTH_SHORT).show()
                        } else {
                            activity?.let { it1 ->
                                val adModel = activity?.let { it.unInstallInterstitial() }
                                it1.showNewInterstitial(adModel) {
                                    // runCatching discards any exception from findNavController or
                                    // navigate, so a callback that arrives after the fragment has
                                    // left its NavController does not crash.
                                    runCatching {
                                        findNavController().navigate(
                                            R.id.thankYouScreenAperoFragment,
                                            null,
                                            navOptions {
                                                launchSingleTop = true
                                                // Removes this fragment from the back stack, so Back
                                                // from the thank-you screen does not return to the
                                                // reason list; launchSingleTop avoids stacking a
                                                // second thank-you destination.
                                                popUpTo(R.id.whyDoYouWantToUninstallFragment) { inclusive = true }
                                            }
                                        )
                                    }
                                }
                            }
                        }
                    }
                ) {

                }
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
    }

    /**
     * Loads a native ad into the binding's container and swaps it in for the shimmer placeholder
     * when it arrives. It is called from onResume and on each reason toggle, so loads can overlap;
     * each one clears the container before adding its ad.
     */
    fun loadAndShowNativeAd() {
        runCatching {
            // The return here leaves loadAndShowNativeAd itself, because runCatching is inline. No
            // ad is requested while the host UnInStallActivity has showAppOpen set.
            if (activity is UnInStallActivity && (activity as UnInStallActivity).showAppOpen) {
                return
            }

            _binding?.run {
                // The binding's discardBtn, cast to FrameLayout, is used as the container that
                // holds the native ad view.
                val flAdsNative = discardBtn as FrameLayout
                // Pro users get the container made invisible and no ad request.
                if (isProVersion()) {
                    flAdsNative.visibility = View.INVISIBLE
                } else {
                    activity?.let { act ->
                        flAdsNative.visibility = View.VISIBLE
                        // The same unInStallNative2nd config is passed for both config parameters.
                        act.loadAndShowNativeOnBoarding(
                            adConfigModel = act.unInstallNative2nd(),
                            adConfigModel2 = act.unInstallNative2nd(),
                            onLoaded = { ad ->
                                runCatching {
                                    // The load finishes asynchronously, so the fragment may no
                                    // longer be visible or may have lost its view; the ad is only
                                    // shown when all three checks pass.
                                    if (isVisible && !isDetached && _binding != null) {
                                        flAdsNative.show()
                                        (exitTitleTv as ShimmerFrameLayout).visibility = View.INVISIBLE
                                        // Clears the container first, so an ad from an earlier
                                        // load is replaced rather than stacked with the new one.
                                        flAdsNative.removeAllViews()
                                        // A View can have only one parent, and addView throws
                                        // IllegalStateException if the ad is still attached
                                        // elsewhere, for example to the container from an earlier
                                        // load.
                                        if (ad?.parent != null) {
                                            val parent1: ViewGroup = ad.parent as ViewGroup
                                            parent1.removeView(ad)
                                        }
                                        // The same checks are made again right before the view is
                                        // added to the container.
                                        if (isVisible && !isDetached && _binding != null) {
                                            flAdsNative.addView(ad) }
                                    }
                                }
                            },
                            onFailed = {
                                flAdsNative.visibility = View.INVISIBLE
                            },


                        )

                    }
                }
            }
        }
    }



    /**
     * Runs each time the screen returns to the foreground, so the native ad is requested again
     * when the nativeReasonUninstall flag is on; otherwise the container is given invisible().
     * Does nothing if the view is not created yet.
     */
    override fun onResume() {
        super.onResume()
        _binding?.run {
            if (Constants.enableHomeInterAd) {
            }
            if (Constants.nativeReasonUninstall) {
                loadAndShowNativeAd()
            } else {
                (discardBtn as FrameLayout).invisible()
            }
        }
    }
}
