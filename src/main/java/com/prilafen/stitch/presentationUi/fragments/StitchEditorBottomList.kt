/*
 * Renders the stitch editor's bottom toolbar as a horizontal Compose list and handles its taps.
 * When a list is given, it remembers a LazyListState and a coroutine scope and stores both on the
 * fragment. It then passes the state to HorizontalScrollableList. Taps act only while the
 * fragment's currentFeature is NONE. FILTERS shows a Filter fragment in bottomFeaturesContainer,
 * ADD opens the gallery while fewer than 12 images exist, and VERTICAL or HORIZONTAL flip the view
 * model's orientation flag. A coroutine then scrolls the list to item 10 and back.
 */
package com.prilafen.stitch.presentationUi.fragments

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.project.common.enum_classes.BgResultEnum
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.model.TabsModel
import com.project.frame_placer.utils.Utils
import com.project.common.utils.ConstantsCommon
import com.project.filter.ui.main.fragment.Filter
import com.prilafen.stitch.databinding.FragmentStitchEditorBinding
import com.prilafen.stitch.presentationUi.activities.StitchActivity
import com.prilafen.stitch.presentationUi.compose_views.HorizontalScrollableList
import com.normelia.collagemaker.photoeffects.photoeditor.R

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private const val TAG = "StitchEditorFragment"

@Composable
fun StitchEditorBottomList(bottomList: List<TabsModel>?, stitchEditorFragment: StitchEditorFragment) {

    // A null list renders nothing and leaves the fragment's scrollState and scrollCoroutine
    // untouched.
    bottomList?.let { list ->

        val scrollState = rememberLazyListState()
        // rememberLazyListState returns the same instance across recompositions, so the fragment
        // keeps pointing at one state object.
        stitchEditorFragment.scrollState = scrollState

        // This scope is tied to the composition and is cancelled when the composable leaves it.
        stitchEditorFragment.scrollCoroutine = rememberCoroutineScope()

        Log.d(TAG, "setUpBottomRecyclerAdapter: list $list")

        scrollState?.let {
            // Inside this trailing lambda, it is the tapped EditorBottomTypes, not the
            // LazyListState from the enclosing let.
            HorizontalScrollableList(list, scrollState) {
                // Because enableClicks is set to true just before the check, only currentFeature
                // decides whether a tap is handled.
                ConstantsCommon.enableClicks = true
                // A tap is ignored while a feature is open, until something resets currentFeature
                // to NONE, as the gallery result listener does.
                if (stitchEditorFragment.currentFeature == EditorBottomTypes.NONE && ConstantsCommon.enableClicks) {
                    (stitchEditorFragment.activity as? StitchActivity)?.let { activity ->
                        if (it != EditorBottomTypes.REPLACE)
                            // The banner load runs for every accepted tap except REPLACE, and only
                            // when the host is a StitchActivity. This includes types that the when
                            // below ignores.
                            activity.loadBannerAd(true)
                    }
                    when (it) {
                        EditorBottomTypes.FILTERS -> {
                            // Setting currentFeature first blocks further taps even if building or
                            // showing the filter fails below.
                            stitchEditorFragment.currentFeature = it
                            val fragmentManager = stitchEditorFragment.childFragmentManager
                            // A failure here is only logged. The second block still runs with
                            // whatever currentFragment already held.
                            runCatching {
                                Log.d(TAG, "navigate: entering 'filter' block")
                                val bundle = Bundle()
                                val stitchesList = stitchEditorFragment.stitchEditorViewModel.imageEnhancedPath
                                // Uses the selected image when checkForSafety accepts the
                                // position, otherwise the first image. With an empty list,
                                // imagePath keeps its previous value.
                                if (Utils.checkForSafety(stitchEditorFragment.selectedImgPosition, stitchesList)) {
                                    stitchEditorFragment.imagePath = stitchesList[stitchEditorFragment.selectedImgPosition].croppedPath
                                } else {
                                    if (stitchesList.isNotEmpty())
                                        stitchEditorFragment.imagePath = stitchesList[0].croppedPath
                                }
                                bundle.apply {
                                    // Both keys get the same value, for example 4 and 4 for four
                                    // images.
                                    putInt("imagesIndexOrLimit", stitchEditorFragment.stitchEditorViewModel.imageEnhancedPath.size)
                                    putInt("allImagesCount", stitchEditorFragment.stitchEditorViewModel.imageEnhancedPath.size)
                                    putString("imagePath", stitchEditorFragment.imagePath)
                                    putString("from", "stitch")
                                }
                                val filterFragment = Filter()
                                filterFragment.arguments = bundle
                                stitchEditorFragment.currentFragment = filterFragment
                            }.onFailure { exception ->
                                Log.d(TAG, "navigate first: ${exception.message}")
                            }
                            runCatching {
                                Log.d(TAG, "navigate: name filter after when")
                                Log.d(TAG, "navigate: this.findFragmentByTag(name) ${fragmentManager.findFragmentByTag("filter")}")
                                Log.d(TAG, "navigate: currentFragment: ${stitchEditorFragment.currentFragment}")

                                // Reuses a child fragment tagged "filter" if one exists, otherwise
                                // adds the new Filter. Both transactions here pass a null tag.
                                val targetFragment: Fragment? = fragmentManager.findFragmentByTag("filter")
                                // The not-null assertion throws once the view is destroyed.
                                // runCatching then logs it, and the visibility changes below are
                                // skipped.
                                val binding: FragmentStitchEditorBinding = stitchEditorFragment._binding!!
                                if (targetFragment != null) {
                                    val transaction = fragmentManager.beginTransaction().replace(
                                        binding.bottomFeaturesContainer.id,
                                        targetFragment,
                                        null
                                    )
                                    // The replace path commits synchronously and tolerates state
                                    // loss, while the add path uses an asynchronous commit.
                                    transaction.commitNowAllowingStateLoss()
                                } else {
                                    Log.d(
                                        TAG,
                                        "navigate: currentFragment: ${stitchEditorFragment.currentFragment}"
                                    )
                                    stitchEditorFragment.currentFragment?.let { fragmentToShow ->
                                        stitchEditorFragment.childFragmentManager.beginTransaction()
                                            .add(
                                                binding.bottomFeaturesContainer.id,
                                                fragmentToShow,
                                                null
                                            )
                                            .commit()
                                    }
                                }
                                // The bottom list is made transparent rather than gone, so it
                                // keeps its layout space while the feature container is shown.
                                binding.bottomComposeView.alpha = 0F
                                binding.toolbarView.visibility = View.INVISIBLE
                                binding.bottomFeaturesContainer.visibility = View.VISIBLE
                            }.onFailure { exception ->
                                Log.d(TAG, "navigate 2: ${exception.message}")
                            }
                        }

                        EditorBottomTypes.ADD -> {
                            // Caps the stitch at 12 images: with 11 the gallery opens, and with 12
                            // a toast appears instead. Navigation failures are swallowed silently
                            // by runCatching.
                            if (stitchEditorFragment.stitchEditorViewModel.imageEnhancedPath.size < 12) runCatching {
                                val type = BgResultEnum.ADD_BUTTON.value
                                val navController = stitchEditorFragment.findNavController()
                                val bundle = Bundle().apply {
                                    putBoolean("fromReplace", true)
                                    putString("bgOrNot", type)
                                }
                                navController.navigate(R.id.action_stitchEditor_to_stitchGallery, bundle)
                            } else {
                                stitchEditorFragment.activity?.let { activity ->
                                    Toast.makeText(
                                        activity,
                                        activity.getString(R.string.maximum_images_selected),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }

                        EditorBottomTypes.VERTICAL -> {
                            // The orientation flag is false for vertical and true for horizontal.
                            // Observers of this value decide the layout.
                            stitchEditorFragment.stitchEditorViewModel._recyclerViewOrientation.value = false
                        }

                        EditorBottomTypes.HORIZONTAL -> {
                            stitchEditorFragment.stitchEditorViewModel._recyclerViewOrientation.value = true
                        }

                        else -> return@HorizontalScrollableList
                    }
                } else {
                    // Reached when a tap arrives while another feature is still open.
                    Log.d(TAG, "setUpBottomRecyclerAdapter: get return before when navigate")
                    return@HorizontalScrollableList
                }
            }
            // Scroll forward and back again after short delays
            LaunchedEffect(scrollState) {
                // Keyed on the remembered state, so it runs once when this block enters the
                // composition, not on every recomposition. It moves to item 10 and back to 0,
                // 200 ms apart.
                delay(200L)
                // Here it is the LazyListState from the let, the same object as scrollState.
                it.animateScrollToItem(10)
                delay(200L)
                scrollState.animateScrollToItem(0)
            }
        }
    }
}
