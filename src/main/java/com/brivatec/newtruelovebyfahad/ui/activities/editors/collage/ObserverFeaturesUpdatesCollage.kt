/*
 * Acts as the observer callback for collage menu view states: each emitted value is cast, matched
 * by type, and applied to both the binding's collageView and the optional mFramePhotoLayout so the
 * two stay in step. Padding and corner radius are first stored in the view model's mSpace and
 * mCorner, because setSpace always takes both values together. Most branches end with
 * collageViewModel.resetViewState(); Idle, ResetLastStateOfCollage and UpdatePiece do not.
 * ResetLastStateOfCollage restores every border setting and the background, then rebuilds the
 * collage for the current style.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.brivatec.collage.ui.layouts.viewstates.CollageMenuUpdateViewState
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.utils.enums.CollageStyle
import com.normelia.collagemaker.photoeffects.photoeditor.R
import kotlin.math.roundToInt

class ObserverFeaturesUpdatesCollage(val activity: CollageEditorActivity) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        // The cast throws ClassCastException for null or any other type, so this must only observe
        // CollageMenuUpdateViewState values; after it, the when below smart-casts o.
        o as CollageMenuUpdateViewState
        when (o) {
            is CollageMenuUpdateViewState.Idle -> {
            }

            is CollageMenuUpdateViewState.UpdateBorderColor -> {
                // The !! throws if the binding has been cleared, while mFramePhotoLayout is
                // null-safe and is simply skipped when absent.
                activity._binding!!.let { bind ->
                    bind.collageView.setBorderedLineColor(o.color)
                }
                activity.mFramePhotoLayout?.updateBorderColor(o.color)
                activity.collageViewModel.resetViewState()
            }

            is CollageMenuUpdateViewState.UpdateBorderSize -> {
                // setBorderFactor needs an Int, so the value is rounded (2.5 becomes 3), while
                // mFramePhotoLayout receives the unrounded float.
                activity._binding!!.let { bind ->
                    bind.collageView.setBorderFactor(o.value.roundToInt())
                }
                activity.mFramePhotoLayout?.updateBorderSize(o.value)
                activity.collageViewModel.resetViewState()
            }

            is CollageMenuUpdateViewState.UpdatePadding -> {
                // mSpace is stored before setSpace because setSpace reads it back together with
                // the previously stored mCorner.
                activity.collageViewModel.mSpace = o.value
                activity._binding!!.let { bind ->
                    bind.collageView.setPiecePadding(o.value)
                }
                activity.mFramePhotoLayout?.setSpace(
                    activity.collageViewModel.mSpace,
                    activity.collageViewModel.mCorner
                )
                activity.collageViewModel.resetViewState()
            }

            is CollageMenuUpdateViewState.UpdateBorderRadius -> {
                activity._binding!!.let { bind ->
                    bind.collageView.setPieceRadian(o.value)
                }
                // mCorner is updated before setSpace so the call pairs the new radius with the
                // current mSpace.
                activity.collageViewModel.mCorner = o.value
                activity.mFramePhotoLayout?.setSpace(
                    activity.collageViewModel.mSpace,
                    activity.collageViewModel.mCorner
                )
                activity.collageViewModel.resetViewState()
            }

            is CollageMenuUpdateViewState.UpdateCollageBG -> {
                // A blank value, including an empty or whitespace-only string, paints both
                // collageView and photoImageView white instead of loading an image.
                if (o.value.isBlank()) {
                    activity._binding?.collageView?.setBackgroundColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.white
                        )
                    )
                    activity._binding?.photoImageView?.setBackgroundColor(
                        ContextCompat.getColor(
                            activity.applicationContext,
                            R.color.white
                        )
                    )
                } else {
                    // Glide loads asynchronously: the bitmap reaches CollageBitmapTarget after
                    // resetViewState below has already run.
                    Glide.with(activity)
                        .asBitmap()
                        .load(o.value)
                        .centerCrop()
                        .into(
                            CollageBitmapTarget(
                                activity,
                                2
                            )
                        )
                }
                activity.collageViewModel.resetViewState()
            }

            is CollageMenuUpdateViewState.UpdateBorderColorOpacity -> {
                // The opacity is only truncated to Int here, without the multiplication by 255
                // used in ResetLastStateOfCollage.
                activity._binding!!.collageView.setBorderedLineColorOpacity(o.opacity.toInt())
                activity.collageViewModel.resetViewState()
            }

            is CollageMenuUpdateViewState.ResetLastStateOfCollage -> {
                // When collageBorders is null, nothing is restored and only the motion layout
                // transition below runs.
                o.collageBorders?.let { it ->
                    activity._binding!!.collageView.setPiecePadding(it.padding)
                    activity.collageViewModel.mSpace = it.padding
                    activity.mFramePhotoLayout?.setSpace(
                        activity.collageViewModel.mSpace,
                        activity.collageViewModel.mCorner
                    )

                    // Radius is applied after padding, so this second setSpace carries both
                    // restored values.
                    activity._binding!!.collageView.setPieceRadian(it.borderRadius)
                    activity.collageViewModel.mCorner = it.borderRadius
                    activity.mFramePhotoLayout?.setSpace(
                        activity.collageViewModel.mSpace,
                        activity.collageViewModel.mCorner
                    )

                    activity._binding!!.collageView.setBorderFactor(it.borderSize.roundToInt())
                    activity.mFramePhotoLayout?.updateBorderSize(it.borderSize)

                    activity._binding!!.collageView.setBorderedLineColor(it.borderBgColor)
                    activity.mFramePhotoLayout?.updateBorderColor(it.borderBgColor)

                    // The stored opacity is a fraction scaled to 0–255 and truncated: 0.5 gives
                    // 127.5, then 127.
                    activity._binding!!.collageView.setBorderedLineColorOpacity((it.borderBgColorOpacity * 255).toInt())
                    activity.mFramePhotoLayout?.updateBorderColorAlpha((it.borderBgColorOpacity * 255).toInt())

                    if (it.collageBG.isBlank()) {
                        activity._binding!!.collageView.setBackgroundColor(
                            ContextCompat.getColor(
                                activity.applicationContext,
                                R.color.white
                            )
                        )
                        activity._binding!!.photoImageView.setBackgroundColor(
                            ContextCompat.getColor(
                                activity.applicationContext,
                                R.color.white
                            )
                        )
                    } else {
                        // Glide.with(applicationContext) ties this request to the application
                        // lifecycle rather than the activity's.
                        Glide.with(activity.applicationContext)
                            .asBitmap()
                            .load(it.collageBG)
                            .centerCrop()
                            .into(
                                CollageBitmapTarget(
                                    activity,
                                    1
                                )
                            )
                    }
                    // The collage is rebuilt with getTemplatePosition(true), while UpdatePiece
                    // passes false; styles other than REGULAR and IRREGULAR are not rebuilt.
                    when (activity.collageViewModel.collageStyle) {
                        CollageStyle.REGULAR -> {
                            activity.initCollageView(
                                activity._binding!!,
                                activity.collageViewModel.getTemplatePosition(true)
                            )
                        }
                        CollageStyle.IRREGULAR -> {
                            activity.initIrregularCollageView(
                                activity._binding!!,
                                activity.collageViewModel.getTemplatePosition(true)
                            )
                        }
                        else -> {}
                    }
                }
                // This branch never calls resetViewState, so the state stays as
                // ResetLastStateOfCollage.
                activity._binding!!.motionLayout.transitionToState(R.id.start, 250)
            }

            is CollageMenuUpdateViewState.OpenBG -> {
                val supportFragmentManager = activity.supportFragmentManager
                // Any fragment already shown is removed before navigating to the "bg" destination;
                // commit() schedules the removal rather than running it at once.
                activity.currentFragment?.let { fragment ->
                    supportFragmentManager.beginTransaction().remove(fragment).commit()
                    activity.currentFragment = null
                }
                activity.currentFeature = EditorBottomTypes.BG
                activity.navigate(activity.supportFragmentManager, "bg")
                activity.collageViewModel.resetViewState()
            }

            is CollageMenuUpdateViewState.Tick -> {
                // Tick returns the motion layout to its start state over 250 ms.
                activity._binding!!.motionLayout.transitionToState(R.id.start, 250)
                activity.collageViewModel.resetViewState()
            }

            is CollageMenuUpdateViewState.UpdatePiece -> {
                // Rebuilds the collage for the given style without resetting the view state; other
                // styles do nothing.
                when (o.style) {
                    CollageStyle.REGULAR -> {
                        activity.initCollageView(
                            activity._binding!!,
                            activity.collageViewModel.getTemplatePosition(false)
                        )
                    }
                    CollageStyle.IRREGULAR -> {
                        activity.initIrregularCollageView(
                            activity._binding!!,
                            activity.collageViewModel.getTemplatePosition(false)
                        )
                    }
                    else -> {}
                }
            }
        }
    }
}
