/*
 * Collects a flow in one of two modes chosen by classId. With id 0, any non-null emission re-reads
 * the activity's scrollState and shows or hides the forward and back buttons. Any other id treats
 * each emission as a FrameViewState. UI updates are switched to the Main dispatcher, and draft
 * images are applied on IO. A collage-template state copies the draft's settings into the view
 * model's last borders model.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import android.util.Log
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.project.frame_placer.ui.main.viewstate.FrameViewState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * classId 0 selects the scroll-button handling; every other value selects the frame-state
 * handling.
 */
class ScrollButtonCollector(private val activity: CollageEditorActivity, private val classId : Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when(classId){
            // The Boolean's value is ignored: only a non-null emission triggers the update. A
            // value of another type makes the cast throw.
            0 -> {
                (value as Boolean?)?.let { it1 ->
                    activity.scrollState?.let { state ->
                            withContext(Dispatchers.Main) {
                                // Each button depends only on its own direction. For example, at
                                // the start of a list that can scroll, the forward button is
                                // VISIBLE and the back button is GONE.
                                if (state.canScrollForward) {
                                    activity._binding!!.moveForward.visibility =
                                        View.VISIBLE
                                } else {
                                    activity._binding!!.moveForward.visibility = View.GONE
                                }

                                if (state.canScrollBackward) {
                                    activity._binding!!.moveBack.visibility = View.VISIBLE
                                } else {
                                    activity._binding!!.moveBack.visibility = View.GONE
                                }
                            }
                    }
                }

            }
            else -> {
                // A null value matches none of the is-branches and ends in the logging else
                // branch.
                when (val state = value as FrameViewState?) {
                    is FrameViewState.Loading -> {
                        // withContext makes emit suspend until the shimmer change is done, so the
                        // next state is not handled before it.
                        withContext(Dispatchers.Main) {
                            showShimmerView(activity)
                        }
                    }

                    is FrameViewState.Error -> {
                        withContext(Dispatchers.Main) {
                            hideShimmerAndShowError(activity, state)
                        }
                    }

                    is FrameViewState.Idle -> {
                        Log.d("EDITOR", "observeData: ")
                    }

                    is FrameViewState.Success -> {
                        withContext(Dispatchers.Main) {
                            resetAfterShimmer(activity)
                        }
                    }

                    is FrameViewState.UpdateImageFromDraft -> {
                        // The path is added before the launch. applyDraftToCollage then runs on
                        // IO, and emit does not wait for it.
                        activity.imagePath.add(state.obj.originalPath)
                        activity.lifecycleScope.launch(Dispatchers.IO) {
                            applyDraftToCollage(activity, state)
                        }
                    }

                    is FrameViewState.UpdateImageStickersDraft -> {
                        withContext(Dispatchers.Main) {
                            activity.addImageStickerFromDraft(state)
                        }
                    }

                    is FrameViewState.UpdateTextStickersDraft -> {
                        withContext(Dispatchers.Main) {
                            activity.addTextStickerFromDraft(state)
                        }
                    }

                    is FrameViewState.SaveLoading -> {
                        Log.d("EDITOR", "observeData: ")
                    }

                    is FrameViewState.SaveComplete -> {
                        Log.d("EDITOR", "observeData: ")
                    }

                    is FrameViewState.UpdateCollageTemplate -> {
                        // The draft's piece count, theme and type are copied along with its
                        // border, background and padding values. The next applyTemplate can then
                        // rebuild this layout through its borders-model branch.
                        val collageDraftFrame = state.collageDraftFrame;
                        val imagesPath = CollageEditorActivity.newImageList

                        val collageBorders = activity.collageViewModel.lastCollageBordersModel;

                        // When there is no last borders model, nothing is copied, but the view
                        // state is still reset.
                        collageBorders?.apply {
                            pieces = collageDraftFrame.collagePieces;
                            theme = collageDraftFrame.collageTheme;
                            collageType = collageDraftFrame.collageType;
                            borderBgColor = collageDraftFrame.collageBorderColor;
                            borderBgColorOpacity = collageDraftFrame.collageBorderColorOpacity;
                            borderSize = collageDraftFrame.collageBorderSize;
                            borderRadius = collageDraftFrame.collageBorderRadius;
                            templatePosition = collageDraftFrame.collageTemplatePosition;
                            collageBG = collageDraftFrame.collageBackgroundImagePath;
                            padding = collageDraftFrame.collageBgPadding;
                            collageStyle = collageDraftFrame.collageStyle;
                            borderBgColorPosition = collageDraftFrame.colorBgPosition
                        };
                        activity.collageViewModel.resetViewState();

                    }

                    else -> {
                        Log.d("EDITOR", "observeData: ")
                    }
                }

            }
        }
    }
}
