/*
 * Turns each FrameViewState from the frame editor's view model into view work on the PhotoEditor
 * fragment, and keeps the scroll arrows in step with the list's scroll state. observeData is
 * called once per collected state. Most states run one action object on the main thread and return
 * when it is done. The two user-image states launch their frame change on the fragment's
 * lifecycleScope and return at once.
 */
package com.project.photo_editor.ui.main.fragments

import com.project.blend_effect.ui.custom_views.AdjustableFrameLayout

import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.project.photo_editor.ui.main.viewstate.FrameViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Handles one FrameViewState on the editor: the shimmer while loading, the photo once it shows
 * (Success), an error, a new or replaced photo, a draft's photo and stickers, and the ratio; any
 * other state is only logged.
 */
suspend fun observeData(editor: PhotoEditor, observer: FrameViewState) {
    when (editor) {
        is PhotoEditor -> {
            when (observer) {
                is FrameViewState.Loading -> {
                    // withContext(Main) moves the view work to the main thread and suspends the
                    // collector until the action finishes, so states are handled one after
                    // another.
                    withContext(Main) {
                        ShowShimmerAction(editor)()
                    }
                }
                is FrameViewState.Error -> {
                    withContext(Main) {
                        HideShimmerAndShowErrorAction(editor, observer)()
                    }
                }
                is FrameViewState.Success -> {
                    withContext(Main) {
                        FrameEditorVisibilityAction(editor)()
                    }
                }

                is FrameViewState.UpdateImageStickersDraft -> {
                    withContext(Main) {
                        UpdateStickerDraftAction(editor, observer)()
                    }
                }

                is FrameViewState.UpdateTextStickersDraft -> {
                    withContext(Main) {
                        AddTextStickerFromDraft(editor, observer).run()
                    }
                }

                is FrameViewState.UpdateImagePathsWithEnhancement -> {
                    withContext(Main) {
                        // Back from the enhancer the photo loads as a new one, whose first layout
                        // shows the before/after card (HomeFragmentInitViews2).
                        if (editor.frameEditorViewModel.fromAiEnhancer) {
                            editor.prepareUserFrameChange(editor.lifecycleScope, FrameViewState.SetUserImage(observer.path))
                        } else {
                            ReplaceFrameImage(editor, observer).run()
                        }
                    }
                }

                is FrameViewState.SetDimensionRatio -> {
                    (editor.binding.frameContainer as AdjustableFrameLayout).imageViewList.forEach { view ->
                        view.frameChangingState = true
                    }
                    // Hide the frame's image views once while the ratio is being changed
                    val frameContainer = editor.binding.frameContainer as AdjustableFrameLayout
                    // A failure while hiding is only logged, so the pro layout and the ratio
                    // shimmer below still update.
                    try {
                        Log.i("TAG", "invisibleViews: ${frameContainer.childVisible}")
                        // childVisible makes the hide happen once. It is cleared here, so a later
                        // SetDimensionRatio that finds it still false skips the loop. An empty
                        // imageViewList leaves the flag untouched.
                        if (frameContainer.childVisible && frameContainer.imageViewList.isNotEmpty()) {
                            frameContainer.childVisible = false
                            frameContainer.imageViewList.forEach { view ->
                                view.visibility = View.INVISIBLE
                            }
                        }
                    } catch (e: Exception) {
                        Log.e("error", "hideViews: ", e)
                    }
                    // Unlike the branches above, this branch has no withContext, so it runs on
                    // whatever context calls observeData. The pro layout is hidden on every ratio
                    // change, even when the views were already hidden.
                    editor.binding.proLayout.visibility = View.GONE
                    editor.setShimmerRatio()
                }

                is FrameViewState.SetUserImageFromDraft -> {
                    // launch lets observeData return before prepareFrameChange finishes, so the
                    // next collected state may be handled while this one is still in progress.
                    editor.lifecycleScope.launch(Dispatchers.Main) {
                        withContext(Main) {
                            editor.prepareFrameChange(editor.lifecycleScope, observer.obj)
                        }
                    }
                }

                is FrameViewState.SetUserImage -> {
                    // As with the draft image, prepareUserFrameChange runs in its own coroutine,
                    // and the collector does not wait for it.
                    editor.lifecycleScope.launch(Dispatchers.Main) {
                        editor.prepareUserFrameChange(editor.lifecycleScope, observer)
                    }
                }

                else -> {
                    // Any state not matched above only writes this debug line.
                    Log.d("JORDAN", "observeData: ")
                }
            }
        }
    }
}

// Shows each scroll arrow only while the list can still scroll in that direction
fun updateScrollArrows(editor: PhotoEditor, canScroll: Boolean?) {
    // canScroll only gates the update. Any non-null value, true or false, lets the arrows follow
    // editor.scrollState, and a null scrollState leaves them as they are.
    if (canScroll != null) {
        val scrollState = editor.scrollState
        if (scrollState != null) {
            // For example, at the start of the list canScrollForward is true and canScrollBackward
            // is false, so moveForward shows and moveBack turns invisible but keeps its space.
            if (scrollState.canScrollForward) {
                editor.binding.moveForward.visibility = View.VISIBLE
            } else {
                editor.binding.moveForward.visibility = View.INVISIBLE
            }
            if (scrollState.canScrollBackward) {
                editor.binding.moveBack.visibility = View.VISIBLE
            } else {
                editor.binding.moveBack.visibility = View.INVISIBLE
            }
        }
    }
}
