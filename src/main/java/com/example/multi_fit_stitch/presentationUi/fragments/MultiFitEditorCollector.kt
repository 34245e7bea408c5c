/*
 * Routes values from several editor flows to the MultiFitEditor through one collector class, and
 * its classId picks the handler. Id 0 toggles colour picking on the image pager, 1 applies a
 * background state to the pager adapter, 2 accepts only null, 3 stores the focused image position
 * and 5 applies an aspect ratio to the view pager. Any other id is cast to MultiFitStitchViewState
 * and passed to the second emit overload, which handles ratio panel states for id 4 and background
 * panel states otherwise. Each cast throws ClassCastException if a flow emits a value of another
 * type. The ratio handler dereferences _binding with !!, so it needs the fragment's view to exist.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import android.util.Log
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.example.multi_fit_stitch.presentationUi.adapter.ImagePagerAdapter
import com.project.common.states.BackgroundState
import com.project.common.states.MultiFitStitchViewState
import com.normelia.collagemaker.photoeffects.photoeditor.R
import kotlinx.coroutines.flow.FlowCollector

internal class MultiFitEditorCollector(val editor: MultiFitEditor, val classId: Int) :
    FlowCollector<Any?> {

    /**
     * The nested ifs dispatch on classId, which is fixed at construction, so one instance takes
     * the same branch for every value it receives.
     */
    override suspend fun emit(value: Any?) {
        if (this.classId != 0) {
            if (this.classId != 1) {
                if (this.classId == 2) {
                    // The eye dropper flow carries no value this collector can handle
                    if (value != null) {
                        // Throwing from emit propagates out of collect and ends that collection; a
                        // null value returns without touching the editor.
                        throw ClassCastException()
                    }
                    return
                }
                if (this.classId == 3) {
                    // A null or non-Int value fails this cast; the position is stored as emitted,
                    // with no range check here.
                    val newPosition = (value as Int).toInt()
                    Log.d(
                        "MultiFitEditor",
                        "StateFlow Update: Focused Position = $newPosition"
                    )
                    this.editor.selectedImgPosition = newPosition
                } else if (this.classId == 5) {
                    // A null ratio is skipped entirely, so neither the background call nor the
                    // layout change runs.
                    val dimensionRatio = value as String?
                    if (dimensionRatio != null) {
                        Log.d(
                            "MultiFitEditor",
                            "initializeViewPager: dimensionRatioValue $dimensionRatio"
                        )
                        // Makes sure the ratio view model is created
                        this.editor.ratioViewModel
                        // This runs for every non-null ratio, before the unchanged-ratio check, so
                        // it still happens when the ratio equals the cached tag.
                        this.editor.setBackGround(null)
                        // The pager's tag caches the last applied ratio; for example, after "1:1"
                        // is applied, a second "1:1" returns here without rebuilding constraints
                        // or rebinding pages.
                        if (editor._binding!!.viewPager2.tag != null &&
                            editor._binding!!.viewPager2.tag == dimensionRatio
                        ) {
                            return
                        }
                        // Any exception from cloning or applying the constraints is logged instead
                        // of ending the collection.
                        runCatching {
                            Log.d("MultiFitEditor", "setShimmerRatio: dimensionRatio $dimensionRatio")
                            val tag = editor._binding!!.viewPager2.tag
                            // The ratio is applied when no ratio is cached, the tag is blank, or
                            // it differs, e.g. tag "1:1" and new ratio "4:5".
                            if (tag == null || tag.toString().isEmpty() || tag.toString() != dimensionRatio) {
                                // Cloning rootView's current constraints first keeps every other
                                // constraint and changes only the pager's dimension ratio.
                                val constraintSet = ConstraintSet()
                                constraintSet.clone(editor._binding!!.rootView)
                                constraintSet.setDimensionRatio(
                                    editor._binding!!.viewPager2.id,
                                    dimensionRatio
                                )
                                constraintSet.applyTo(editor._binding!!.rootView)
                                // Storing the ratio after applying it is what lets the tag checks
                                // above skip repeats.
                                editor._binding!!.viewPager2.tag = dimensionRatio
                                // The rebind is queued on the pager's message queue rather than
                                // called inline, so pages are rebound on a later main-thread pass;
                                // a null adapter skips it.
                                editor._binding!!.viewPager2.post {
                                    editor.imagePagerAdapter?.notifyDataSetChanged()
                                }
                            }
                        }.onFailure { e ->
                            Log.e("error", "setViewPagerRatio: ", e)
                        }
                    }
                } else {
                    // Ids other than 0 to 3 and 5 reach here; the value must be a
                    // MultiFitStitchViewState or null, and the call resolves to the non-suspend
                    // overload below.
                    emit(value as MultiFitStitchViewState?)
                }
            } else {
                // A null state matches none of the branches below and leaves the background
                // unchanged.
                val backgroundState = value as BackgroundState?
                Log.d("MultiFitEditor", "setBackGround: backgroundState $backgroundState")
                if (backgroundState is BackgroundState.Gradient) {
                    Log.d(
                        "MultiFitEditor",
                        "MultiFitEditor gradientList: ${backgroundState.gradientList}"
                    )

                    // Each branch copies the emitted state's fields into a new instance of the
                    // same type before passing it to the adapter; with no adapter yet, the update
                    // is dropped, not queued.
                    val imagePagerAdapter: ImagePagerAdapter? = editor.imagePagerAdapter
                    if (imagePagerAdapter != null) {
                        imagePagerAdapter.updateBackground(
                            BackgroundState.Gradient(
                                backgroundState.gradientList
                            )
                        )
                    }
                } else if (backgroundState is BackgroundState.Transparent) {
                    val selectedColor = backgroundState.color
                    Log.d("MultiFitEditor", "MultiFitEditor selectedColor: $selectedColor")
                    val imagePagerAdapter: ImagePagerAdapter? = editor.imagePagerAdapter
                    if (imagePagerAdapter != null) {
                        // Transparent carries both the colour and the clear flag into the copy.
                        imagePagerAdapter.updateBackground(
                            BackgroundState.Transparent(
                                backgroundState.color, backgroundState.clear
                            )
                        )
                    }
                } else if (backgroundState is BackgroundState.Color) {
                    val selectedColor = backgroundState.color
                    Log.d("MultiFitEditor", "MultiFitEditor selectedColor: $selectedColor")
                    val imagePagerAdapter: ImagePagerAdapter? = editor.imagePagerAdapter
                    if (imagePagerAdapter != null) {
                        imagePagerAdapter.updateBackground(
                            BackgroundState.Color(
                                backgroundState.color
                            )
                        )
                    }
                } else if (backgroundState is BackgroundState.EyeDropper) {
                    val selectedColor = backgroundState.color
                    Log.d("MultiFitEditor", "MultiFitEditor selectedColor: $selectedColor")
                    val imagePagerAdapter: ImagePagerAdapter? = editor.imagePagerAdapter
                    if (imagePagerAdapter != null) {
                        imagePagerAdapter.updateBackground(
                            BackgroundState.EyeDropper(
                                backgroundState.color
                            )
                        )
                    }
                } else if (backgroundState is BackgroundState.Image) {
                    val backGroundPhotos = backgroundState.images
                    Log.d("MultiFitEditor", "backGroundPhotos: $backGroundPhotos")

                    val imagePagerAdapter: ImagePagerAdapter? = editor.imagePagerAdapter
                    if (imagePagerAdapter != null) {
                        imagePagerAdapter.updateBackground(
                            BackgroundState.Image(
                                backgroundState.images
                            )
                        )
                    }
                } else if (backgroundState is BackgroundState.ApiBG) {
                    val backGroundPhotos = backgroundState.images
                    Log.d(
                        "MultiFitEditor",
                        "backGroundApiBGPhotos: ${backGroundPhotos?.baseUrl}"
                    )

                    val imagePagerAdapter: ImagePagerAdapter? = editor.imagePagerAdapter
                    if (imagePagerAdapter != null) {
                        imagePagerAdapter.updateBackground(
                            BackgroundState.ApiBG(
                                backgroundState.images
                            )
                        )
                    }
                } else if (backgroundState == BackgroundState.None) {
                    // None is compared by equality and turned into a plain Color using whiteBg;
                    // when editor.context is null, nothing is applied.
                    val context = editor.context
                    if (context != null) {
                        val whiteColor = ContextCompat.getColor(context, R.color.whiteBg)
                        val imagePagerAdapter: ImagePagerAdapter? = editor.imagePagerAdapter
                        if (imagePagerAdapter != null) {
                            imagePagerAdapter.updateBackground(
                                BackgroundState.Color(whiteColor)
                            )
                        }
                    }
                }
            }
        } else {
            // With classId 0, a null flag is ignored; otherwise pickColorEnable is set and every
            // page is rebound so each one sees it, e.g. 3 pages rebind positions 0, 1 and 2.
            val enabled = value as Boolean?
            if (enabled != null) {
                val adapter: ImagePagerAdapter? = this.editor.imagePagerAdapter
                if (adapter != null) {
                    adapter.pickColorEnable = enabled
                    adapter.notifyItemRangeChanged(0, adapter.itemCount)
                }
            }
        }
    }

    /**
     * Reached from the suspend emit for any id outside 0 to 3 and 5: classId 4 reads ratio panel
     * states and every other id reads background panel states. A null state does nothing in either
     * branch.
     */
    fun emit(mState: MultiFitStitchViewState?) {
        if (this.classId == 4) {
            if (mState != null) {
                Log.d("MultiFitEditor", "observeRatioStateUpdates: ratiosStateUpdatesFlow $mState")

                // Tick closes the child panel, resets the ratio state to Idle so the handled Tick
                // is no longer the current value, then turns colour picking off and rebinds all
                // pages.
                if (mState is MultiFitStitchViewState.Tick) {
                    this.editor.hideFragment(this.editor.childFragmentManager)

                    editor.ratioViewModel._ratiosStateUpdatesFlow.value = MultiFitStitchViewState.Idle

                    val imagePagerAdapter: ImagePagerAdapter? = editor.imagePagerAdapter
                    if (imagePagerAdapter != null) {
                        imagePagerAdapter.pickColorEnable = false
                        imagePagerAdapter.notifyItemRangeChanged(
                            0, imagePagerAdapter.itemCount
                        )
                    }
                }
                else if (mState is MultiFitStitchViewState.Back) {
                    // Back repeats Tick's steps, so leaving the ratio panel either way also ends
                    // colour picking.
                    this.editor.hideFragment(this.editor.childFragmentManager)

                    editor.ratioViewModel._ratiosStateUpdatesFlow.value = MultiFitStitchViewState.Idle

                    val imagePagerAdapter: ImagePagerAdapter? = editor.imagePagerAdapter
                    if (imagePagerAdapter != null) {
                        imagePagerAdapter.pickColorEnable = false
                        imagePagerAdapter.notifyItemRangeChanged(
                            0, imagePagerAdapter.itemCount
                        )
                    }
                }
                else if (mState is MultiFitStitchViewState.Idle) {
                    // nothing to do while idle
                }
            }
        } else {
            if (mState != null) {
                // Back only closes the panel and resets the background state to Idle; no
                // background is applied.
                if (mState is MultiFitStitchViewState.Back) {
                    this.editor.hideFragment(this.editor.childFragmentManager)

                    val backgroundViewModel = editor.backgroundViewModel
                    Log.d("BackgroundViewModel", "resetViewState: BackgroundViewModel")
                    backgroundViewModel._backgroundStateUpdatesFlow.value = MultiFitStitchViewState.Idle
                }
                else if (mState is MultiFitStitchViewState.BackgroundTick) {
                    this.editor.hideFragment(this.editor.childFragmentManager)
                    val backgroundViewModel = editor.backgroundViewModel
                    Log.d("BackgroundViewModel", "resetViewState: BackgroundViewModel")
                    backgroundViewModel._backgroundStateUpdatesFlow.value = MultiFitStitchViewState.Idle
                    // The carried background is applied only after the state is reset to Idle; a
                    // null background leaves the current one unchanged.
                    val backgroundStateUpdateViewState = (mState as MultiFitStitchViewState.BackgroundTick).backgroundState
                    if (backgroundStateUpdateViewState != null) {
                        // Here setBackGround receives the chosen state, while the ratio handler
                        // passes null.
                        this.editor.setBackGround(backgroundStateUpdateViewState)
                    }
                }
                else if (mState is MultiFitStitchViewState.Idle) {
                    // nothing to do while idle
                }
            }
        }
    }

}
