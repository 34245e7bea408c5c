/*
 * Applies a collage template to the editor's collage view and then starts loading the photos and
 * the editor state around it. It first picks a layout from the template list, or from a saved
 * borders model when one names a piece count. It then styles the view from the last borders model,
 * using defaults for any missing value. Background, photos and watermark are loaded
 * asynchronously. All work runs only when the template position points at an entry holding a
 * CollageLayout.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toDrawable
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.example.inapp.helpers.Constants
import com.brivatec.collage.CollageLayout
import com.brivatec.collage.templates.slants.OneSlantLayout
import com.brivatec.collage.templates.straights.OneStraightLayout
import com.brivatec.newtruelovebyfahad.databinding.ActivityCollageEditorBinding
import com.normelia.collagemaker.photoeffects.photoeditor.R

import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ApplyCollageTemplateJob(
    val binding: ActivityCollageEditorBinding,
    val activity: CollageEditorActivity,
    val collageTemplatePosition: Int
) {
    /**
     * Changes nothing when the position is past the end of the template list or the entry's
     * templateList is not a CollageLayout. The order matters: the layout is set first, because the
     * photo loop reads its areaCount back from the view.
     */
    public suspend fun applyTemplate() {
        // This suspends the caller's coroutine for 500 ms without blocking its thread.
        delay(500)
        val collageView = binding.collageView
        val imagePath = CollageEditorActivity.newImageList

        if (activity.collageViewModel.allTemplateList.isNotEmpty() && activity.collageViewModel.allTemplateList.size > collageTemplatePosition && activity.collageViewModel.allTemplateList[collageTemplatePosition].templateList is CollageLayout) {

            // The current model wins over the last one.
            val styleModel = activity.collageViewModel.currentCollageBordersModel ?: activity.collageViewModel.lastCollageBordersModel

            // A new collage's model names no layout yet (no pieces): the template itself is used.
            if (styleModel == null || styleModel.pieces == 0) {
                // The CollageLayout check in the guard above is what lets this cast succeed.
                collageView.collageLayout =
                    activity.collageViewModel.allTemplateList[collageTemplatePosition].templateList as CollageLayout
            } else styleModel.let {
                val collageViewStyle = it.collageType;
                val collageVewPieces = it.pieces;
                val collageViewTheme = it.theme;

                // Piece count selects the layout variant; type 0 is slanted, anything else straight
                val collageLayout = when (collageViewStyle) {
                    // Slanted: 2 pieces give OneSlantLayout(theme, 2) and 3 give (theme, 1). Any
                    // other count, such as 1 or 4, falls to (theme, 0).
                    0 -> when (collageVewPieces) {
                        2 -> OneSlantLayout(collageViewTheme, 2)
                        3 -> OneSlantLayout(collageViewTheme, 1)
                        else -> OneSlantLayout(collageViewTheme, 0)
                    }

                    else -> when (collageVewPieces) {
                        // Straight: for example, 5 pieces give OneStraightLayout(theme, 2) and 9
                        // give (theme, 4). A count of 1, or one above 9, falls to (theme, 0).
                        2 -> OneStraightLayout(collageViewTheme, 8)
                        3 -> OneStraightLayout(collageViewTheme, 7)
                        4 -> OneStraightLayout(collageViewTheme, 3)
                        5 -> OneStraightLayout(collageViewTheme, 2)
                        6 -> OneStraightLayout(collageViewTheme, 6)
                        7 -> OneStraightLayout(collageViewTheme, 5)
                        8 -> OneStraightLayout(collageViewTheme, 1)
                        9 -> OneStraightLayout(collageViewTheme, 4)
                        else -> OneStraightLayout(collageViewTheme, 0)
                    }
                }


                collageView.collageLayout = collageLayout
            }




            // Touch is on, and inner and outer lines are not drawn, whichever layout was chosen.
            collageView.setTouchEnable(true)
            collageView.setNeedDrawLine(false)
            collageView.setNeedDrawOuterLine(false)
            collageView.setLineSize(5)
            collageView.setAnimateDuration(300)


            // Padding, radian and border factor always come from lastCollageBordersModel, even
            // when the layout came from the current model. The defaults are 10F, 0F and 0. A
            // borderSize of 3.6 rounds to a factor of 4.
            collageView.setPiecePadding(
                activity.collageViewModel.lastCollageBordersModel?.padding ?: 10F
            )
            collageView.setPieceRadian(activity.collageViewModel.lastCollageBordersModel?.borderRadius ?: 0F)
            collageView.setBorderFactor(
                activity.collageViewModel.lastCollageBordersModel?.borderSize?.roundToInt() ?: 0
            )

            // The border colour falls back to the selected_color resource when there is no last
            // model or its colour is null.
            collageView.setBorderedLineColor(
                activity.collageViewModel.lastCollageBordersModel?.borderBgColor ?: ContextCompat.getColor(activity.applicationContext, R.color.selected_color)
            )
            // The opacity is scaled to 0..255, then converted to an Int. The default of 1 gives full
            // alpha, 255.
            collageView.setBorderedLineColorOpacity(
                ((activity.collageViewModel.lastCollageBordersModel?.borderBgColorOpacity
                    ?: 1F) * 255).toInt()
            )

            val borderBackGroundImage =
                activity.collageViewModel.lastCollageBordersModel?.collageBG

            // A background image is requested only for a non-blank path; otherwise the view is
            // painted white. Glide delivers the bitmap later, so the background changes after this
            // method has moved on.
            if (activity.collageViewModel.lastCollageBordersModel != null && borderBackGroundImage != null && borderBackGroundImage.isNotBlank()) {
                Glide.with(activity.applicationContext).asBitmap()
                    .load(activity.collageViewModel.lastCollageBordersModel?.collageBG)
                    .centerCrop().into(
                        object : CustomTarget<Bitmap?>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap?>?
                            ) {
                                collageView.setBackgroundDrawable(resource.toDrawable(activity.resources))
                            }

                            // Nothing is restored when the load is cleared, so the last bitmap
                            // drawable stays as the background.
                            override fun onLoadCleared(placeholder: Drawable?) {}
                        })
            } else {
                // This goes through the activity's own binding, and the !! throws if that binding
                // is null at this point.
                activity._binding!!.collageView.setBackgroundColor(
                    ContextCompat.getColor(activity.applicationContext, R.color.white)
                )
            }
            // The same list, together with localSize, is handed to every PieceImageTarget started
            // below.
            val _newImageList = ArrayList<android.util.Pair<Bitmap, String>>()

            val collageViewLocal = collageView.collageLayout;
            // The layout is read back from the view, so it is the one set by either branch above.
            if (collageViewLocal != null) {
                val pieceCount = collageViewLocal.areaCount;
                val actualImageLists = activity.imagePath.size;
                // The number of photos loaded is the smaller of the photo count and the layout's
                // areas. For example, 5 photos and 4 areas load 4, while 2 photos and 4 areas load
                // 2.
                val localSize =
                    if (actualImageLists > pieceCount) pieceCount else activity.imagePath.size;

                for (i in 0..<localSize) {
                    // Each photo is fitted inside 1000×1000 and loaded asynchronously. Its index i
                    // tells the target which slot it belongs to.
                    Glide.with(activity).asBitmap()
                        .centerInside()
                        .load(activity.imagePath[i])
                        .override(1000, 1000)
                        .into(PieceImageTarget(_newImageList, activity, i, localSize, collageViewLocal, binding, collageView))

                }
            }
            try {
                // Without the pro version, the watermark is updated on the IO dispatcher. With it,
                // removal is flagged and the watermark layout is hidden. INVISIBLE keeps the
                // layout's space.
                if (!Constants.isProVersion()) {
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        WaterMarkUpdater(activity).update()
                    }
                } else {
                    activity.frameEditorViewModel.removeWaterMark = true
                    activity._binding!!.waterMarkLayout.visibility = View.INVISIBLE
                }
                // This catch only covers work done directly in the try. Exceptions thrown inside
                // the launched coroutines do not reach it.
                activity.lifecycleScope.launch (Dispatchers.Main){
                    activity.observeFrameData()
                }
            } catch (ex: Exception) {
                Log.e("error", "observeFrameData: ", ex)
            }
            collageView.setOnPieceSelectedListener(
                CollagePieceSelectionListener(activity)
            )
            // Progress is updated and the view state is reset last, after all the loads above have
            // been requested.
            activity.frameEditorViewModel.updateProgress()
            activity.collageViewModel.resetViewState()
        }
    }


}
