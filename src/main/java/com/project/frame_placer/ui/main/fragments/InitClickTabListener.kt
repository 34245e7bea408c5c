/*
 * A TabLayout listener shared by two frame-list fragments: a classId of 0 casts the owner to
 * BaseFrames, and any other value casts it to BaseFramesVerticle. On selection or reselection it
 * colours the tab and scrolls the owner's list to the start of the chosen category, taken from the
 * dividerPosition of that category's first frame. The fromUser flag lets a call skip scrolling:
 * while it is false, a call only sets it back to true, so one tab event is swallowed each time the
 * owner clears it. On unselection it only restores the normal tab colour.
 */
package com.project.frame_placer.ui.main.fragments

import androidx.recyclerview.widget.RecyclerView
import android.content.ContextWrapper
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.project.common.model.for_frame.FrameModel
import com.project.frame_placer.databinding.BaseFramesVerticleFragmentBinding
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.utils.setColor

// classId 0 serves BaseFrames, any other value serves BaseFramesVerticle
class InitClickTabListener(private val classId: Int, owner: Fragment) : TabLayout.OnTabSelectedListener {
    /**
     * Kept as a plain Fragment and cast on every event, so a classId that does not match the
     * owner's real type throws ClassCastException at the first selection or reselection.
     */
    private val owner: Fragment = owner
    override fun onTabSelected(tab: TabLayout.Tab?) {
        when(classId){
            0 -> {
                // In this branch the tab is coloured even when the fromUser check below skips the
                // scroll.
                owner.context?.let { tab?.setColor(R.color.selected_color, it as ContextWrapper) }
                (owner as BaseFrames).run {

                    if (!fromUser) {
                        fromUser = true
                    } else {
                        // selectedTabPosition is -1 when no tab is selected, and the bounds check
                        // below rejects it along with any index past the category list; with 5
                        // categories, indexes 0 to 4 pass.
                        val tabPosition = (_binding!!.tabLayout as TabLayout).selectedTabPosition
                        if (tabPosition < (framesViewModel.framesListWithCategory.size) && tabPosition >= 0) {
                            // Each category entry must be a FrameModel with at least one frame, or
                            // the cast or first() throws.
                            val model =
                                framesViewModel.framesListWithCategory[tabPosition] as FrameModel
                            Log.i(
                                "onTabSelected",
                                "onTabSelected: ${model.frames.first().dividerPosition}"
                            )


                            val layManager = ((_binding!!.shimmerView as RecyclerView).layoutManager)
                            (layManager as? LinearLayoutManager)?.run {

                                // scrollToPosition moves only as far as needed to show the target,
                                // so a downward jump leaves the target near the bottom edge;
                                // aiming five items past the divider pulls the divider further up.
                                // For a divider of 20, a first fully visible item of 3 scrolls to
                                // 25, and 30 scrolls to 21. A result of -1 (no item fully visible)
                                // also takes the +5 path.
                                if (findFirstCompletelyVisibleItemPosition() < model.frames.first().dividerPosition) {
                                    (_binding!!.shimmerView as RecyclerView).scrollToPosition(model.frames.first().dividerPosition + 5)
                                } else {
                                    (_binding!!.shimmerView as RecyclerView).scrollToPosition(model.frames.first().dividerPosition + 1)
                                }
                            }


                        }

                    }
                }
            }
            else -> {
                (owner as BaseFramesVerticle).run {

                    if (!fromUser) {
                        fromUser = true
                    } else {
                        // Unlike the classId 0 path, the vertical fragment colours the tab only
                        // when the event is not swallowed.
                        context?.let { tab?.setColor(R.color.selected_color, it as ContextWrapper) }
                        val tabPosition = (_binding!!.tabLayout as TabLayout).selectedTabPosition
                        if (tabPosition < (framesViewModel.framesListWithCategory.size) && tabPosition >= 0) {
                            val model =
                                framesViewModel.framesListWithCategory[tabPosition] as FrameModel
                            Log.i(
                                "onTabSelected",
                                "onTabSelected: ${model.frames.first().dividerPosition}"
                            )
                            // The vertical list jumps straight to the divider with no offset.
                            _binding!!.recyclerView.scrollToPosition(model.frames.first().dividerPosition)
                        }

                    }
                }
            }

        }


    }

    /**
     * Both branches reset the tab to the normal text colour; with no context (fragment detached)
     * the tab is left unchanged.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        when(classId){
            0 -> {
                owner.context?.let { tab?.setColor(R.color.tab_txt_clr, it as ContextWrapper) }
            }
            else -> {
                owner.context?.let { tab?.setColor(R.color.tab_txt_clr, it as ContextWrapper) }
            }
        }

    }

    /**
     * Mirrors onTabSelected, so tapping the current tab again repeats the scroll to its category.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
        when(classId){
            0 -> {
                (owner as BaseFrames).run {

                    context?.let { tab?.setColor(R.color.selected_color, it as ContextWrapper) }
                    if (!fromUser) {
                        fromUser = true
                    } else {
                        val tabPosition = (_binding!!.tabLayout as TabLayout).selectedTabPosition
                        if (tabPosition < (framesViewModel.framesListWithCategory.size) && tabPosition >= 0) {
                            val model =
                                framesViewModel.framesListWithCategory[tabPosition] as FrameModel
                            Log.i(
                                "onTabSelected",
                                "onTabSelected: ${model.frames.first().dividerPosition}"
                            )


                            ((_binding!!.shimmerView as RecyclerView).layoutManager as? LinearLayoutManager)?.run {
                                if (findFirstCompletelyVisibleItemPosition() < model.frames.first().dividerPosition) {
                                    (_binding!!.shimmerView as RecyclerView).scrollToPosition(model.frames.first().dividerPosition + 5)
                                } else {
                                    (_binding!!.shimmerView as RecyclerView).scrollToPosition(model.frames.first().dividerPosition + 1)
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                (owner as BaseFramesVerticle).run {
                    if (!fromUser) {
                        fromUser = true
                    } else {
                        context?.let { tab?.setColor(R.color.selected_color, it as ContextWrapper) }
                        val tabPosition = (_binding!!.tabLayout as TabLayout).selectedTabPosition
                        if (tabPosition < (framesViewModel.framesListWithCategory.size) && tabPosition >= 0) {
                            val model =
                                framesViewModel.framesListWithCategory[tabPosition] as FrameModel
                            Log.i(
                                "onTabSelected",
                                "onTabSelected: ${model.frames.first().dividerPosition}"
                            )


                            _binding!!.recyclerView.scrollToPosition(model.frames.first().dividerPosition)

                        }
                    }

                }
            }
        }

    }
}
