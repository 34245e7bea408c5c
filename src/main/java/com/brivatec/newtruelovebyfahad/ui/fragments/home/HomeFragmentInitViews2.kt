/*
 * A one-shot OnGlobalLayoutListener that finishes view setup once a view has a real size, with
 * classId choosing the branch. Value 0 sets the home offline placeholder's bottom margin from the
 * app bar height, 1 readies an EnhanceRequest image screen, and any other value readies a
 * PhotoEditor. source and target are cast inside each branch, so their types must match the
 * classId or a ClassCastException is thrown. Each branch unregisters this listener before doing
 * its work, so the setup runs once. Until the size checks pass, layout passes are ignored and the
 * listener stays registered.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.home

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.commitNow
import com.example.ai_enhancer.ui.main.fragments.EnhanceRequest
import com.project.blend_effect.ui.custom_views.AdjustableFrameLayout
import com.brivatec.newtruelovebyfahad.databinding.FragmentHome2Binding
import com.project.common.utils.ConstantsCommon
import com.project.frame_placer.ui.custom_views.ZoomableImageView
import com.project.photo_editor.ui.main.fragments.CoverPreviewBaseNew
import com.project.photo_editor.ui.main.fragments.PhotoEditor
import kotlin.math.roundToInt

class HomeFragmentInitViews2(
    val classId: Int,
    val source:  Any,
    val target:  Any?,
): ViewTreeObserver.OnGlobalLayoutListener{
    override fun onGlobalLayout() {
        when(classId){
            0->{
                (source as FragmentHome2Binding).apply {
                    // The app bar must be over 50 px in both dimensions; earlier passes at zero
                    // size fall through and keep the listener attached.
                    if (appBarLayout.height > 50 && appBarLayout.width > 50){
                        (target as HomeFragment)._binding?.let {
                            try {
                                // Unregistered first so that later layout passes do not repeat the
                                // margin change.
                                appBarLayout.viewTreeObserver.removeOnGlobalLayoutListener(this@HomeFragmentInitViews2)
                                val layoutParams : ViewGroup.LayoutParams? = offlinePlaceHolderViewStub.layoutParams
                                // Margins are set only when the placeholder's params are
                                // CoordinatorLayout params; null or other params leave the layout
                                // unchanged.
                                if (layoutParams != null && layoutParams is CoordinatorLayout.LayoutParams){
                                    // lift the offline placeholder by a share of the space below the app bar
                                    val bottomMargin : Int = ((root.height - appBarLayout.height)/3.5).roundToInt()
                                    // Example: a 1200 px root with a 500 px app bar leaves 700 px,
                                    // and 700 / 3.5 gives 200 px; 650 px of space gives 185.7,
                                    // rounded to 186.
                                    layoutParams.setMargins(0, 0, 0, bottomMargin)
                                }
                            }catch (th: Throwable){
                                Result.failure<Unit>(th)
                            }
                        }
                    }
                }
            }
            1->{
                (source as EnhanceRequest)._binding?.let {
                    // Waits until the ZoomableImageView is over 100 px in both dimensions.
                    if ((target as ZoomableImageView).width>100 && target.height>100)
                    {
                        if (source._binding != null) {
                            target.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            // fgImage is added only when it is not yet in the list, so a repeated
                            // setup keeps a single entry.
                            if (source.imageViewsList.isEmpty() || !source.imageViewsList.contains(source._binding!!.fgImage))
                                source.imageViewsList.add(source._binding!!.fgImage)

                            source._binding!!.fgImage.frameChangingState = false

                            // The shimmer placeholder is hidden and stopped now that the image
                            // view is measured.
                            source._binding!!.shimmerView.visibility = View.GONE
                            source._binding!!.shimmerView.stopShimmer()

                            // Sets the shared ConstantsCommon flag back to true, so clicks gated
                            // on it work again.
                            ConstantsCommon.enableClicks = true
                            source._binding!!.frameContainer.setUserImage(source._binding!!.fgImage)
                        }
                    }
                }
            }
            else->{
                (source as PhotoEditor)._binding?.let {
                    if ((target as ZoomableImageView).width>100 && target.height>100)
                    {
                        if (source._binding != null) {
                            target.viewTreeObserver.removeOnGlobalLayoutListener(this)

                            (source._binding!!.frameContainer as AdjustableFrameLayout).setFrameListener(source)

                            if (source.imageViewsList.isEmpty() || !source.imageViewsList.contains(source._binding!!.fgImage))
                                source.imageViewsList.add(source._binding!!.fgImage as ZoomableImageView)

                            source.frameEditorViewModel.updateProgress()
                            (source._binding!!.fgImage as ZoomableImageView).frameChangingState = false

                            (source._binding!!.fgImage as ZoomableImageView).fillOrCenterImageIntoView(ImageView.ScaleType.MATRIX)
                            ConstantsCommon.enableClicks = true
                            (source._binding!!.frameContainer as AdjustableFrameLayout).setUserImage(source._binding!!.fgImage as ZoomableImageView)
                            (source._binding!!.fgImage as ZoomableImageView).setListener(source)

                            // The flag is cleared before use, so the before/after preview is set
                            // up only on the first completed layout after returning from the
                            // enhancer.
                            if (source.frameEditorViewModel.fromAiEnhancer) {
                                source.frameEditorViewModel.fromAiEnhancer = false
                                if (source.frameEditorViewModel.imageEnhancedPath.isNotEmpty()) {
                                    source._binding!!.beforeAfterContainer.visibility = View.VISIBLE
                                    // A child fragment already tagged "cover" is reused and
                                    // swapped into the container synchronously; allowStateLoss
                                    // lets commitNow run even after state is saved.
                                    source.currentFragment = source.childFragmentManager.findFragmentByTag("cover")

                                    if (source.currentFragment != null) {
                                        source.childFragmentManager.commitNow(allowStateLoss = true) {
                                            replace(source._binding!!.beforeAfterContainer.id, source.currentFragment!!)
                                        }
                                    } else {
                                        // Otherwise a CoverPreviewBaseNew is built with the
                                        // original path as "before" and the last enhanced cropped
                                        // path as "after", which the non-empty check above
                                        // guarantees. It is added under the "cover" tag so the
                                        // lookup finds it next time, and commit() applies it
                                        // asynchronously.
                                        source.currentFragment = CoverPreviewBaseNew()
                                        val args = Bundle()
                                        args.putString("before", source.originalPath)
                                        args.putString("after", source.frameEditorViewModel.imageEnhancedPath.last().croppedPath)
                                        source.currentFragment!!.arguments = args
                                        val fm = source.childFragmentManager
                                        fm.beginTransaction()
                                            .add(source._binding!!.beforeAfterContainer.id, source.currentFragment!!, "cover")
                                            .commit()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }
}
