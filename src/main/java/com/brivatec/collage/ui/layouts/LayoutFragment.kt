/*
 * Builds a four-tab editor panel whose pages sit in a ViewPager that cannot be swiped, with one
 * page for each localized title and a matching tab for each page. Tab text is recoloured as tabs
 * are selected. The close button, the tick button and the system back press all report to the
 * activity-scoped CollageViewModel, and close and tick also call eventForGalleryAndEditor. A
 * LiveData observer reapplies the theme colours whenever the view model posts "Update". The
 * page-change callback is registered in onCreateView and unregistered in onDestroyView, so those
 * two calls must stay paired.
 */
package com.brivatec.collage.ui.layouts

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels

import com.brivatec.collage.databinding.FragmentLayoutBinding
import com.brivatec.collage.ui.CollageViewModel
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.brivatec.collage.ui.layouts.adapter.ViewPagerAdapterLayouts
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.normelia.collagemaker.photoeffects.photoeditor.R

import dagger.hilt.android.AndroidEntryPoint
import com.project.common.utils.eventForGalleryAndEditor
import com.project.common.utils.getColorWithSafetyCheck
import com.project.common.utils.setOnSingleClickListener

@AndroidEntryPoint(Fragment::class)
class LayoutFragment : Hilt_LayoutFragment() {
    /**
     * activityViewModels scopes this model to the host activity, so the fragment shares it with
     * anything else in that activity that asks for it.
     */
    val collageViewModel: CollageViewModel by activityViewModels()
    /**
     * Null until onCreateView inflates it, and later code reaches it only through ?. or after a
     * null check.
     */
    private var _binding: FragmentLayoutBinding? = null
    /**
     * One instance is created per fragment, so the exact object registered on the pager can later
     * be unregistered by reference.
     */
    private val layoutsPagerCallbackListener = LayoutsPagerCallback(this)
    private var mActivity: AppCompatActivity? = null
    private var mContext: Context? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // The cast throws ClassCastException if the host is not an AppCompatActivity. mActivity is
        // used later only to reach the back-press dispatcher.
        mActivity = context as AppCompatActivity
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentLayoutBinding.inflate(inflater, container, false)

        collageViewModel.getLastStateCollageModel()
        // With user input off the pager cannot be swiped, so pages change only when the
        // TabLayoutMediator reacts to tab taps.
        (_binding?.viewPager as ViewPager2?)?.isUserInputEnabled = false
        _binding?.apply {
            val viewPager = viewPager as ViewPager2
            val tabLayout = tabLayout as TabLayout
            viewPager.adapter = null
            // If mContext is null, no adapter and no tabs are created and the pager stays empty.
            mContext?.let { context ->
                val items = listOf(
                        context.getString(R.string.layout_text),
                        context.getString(R.string.border_size),
                        context.getString(R.string.border_color),
                        context.getString(R.string.bg)
                )
                items?.let {
                    val viewCount = it.size
                    // The page count passed here is 4, one per title, so tab position i is
                    // labelled items[i].
                    val viewAdapter = ViewPagerAdapterLayouts(this@LayoutFragment, viewCount)
                    viewPager.apply {
                        adapter = viewAdapter

                        val tabNames = items
                        // attach() runs after the adapter is set, so the mediator creates one tab
                        // for each adapter item and names it from tabNames.
                        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                            tab.text = tabNames[position]
                        }.attach()
                        // A selected tab's text turns selected_color and an unselected tab's turns
                        // tab_txt_clr. A reselected tab is left unchanged.
                        tabLayout.addOnTabSelectedListener(object :
                                TabLayout.OnTabSelectedListener {
                            override fun onTabSelected(tab: TabLayout.Tab?) {
                                setColor(R.color.selected_color, tab)
                            }

                            override fun onTabUnselected(tab: TabLayout.Tab?) {
                                setColor(R.color.tab_txt_clr, tab)
                            }

                            override fun onTabReselected(tab: TabLayout.Tab?) {
                            }
                        })
                         // This registration is undone in onDestroyView with the same listener
                         // instance.
                         registerOnPageChangeCallback(layoutsPagerCallbackListener)

                    }
                }
            }


            // Closing sends back() to the view model, the same call the system back press makes
            // below.
            crossImg.setOnSingleClickListener {
                collageViewModel.back()
                eventForGalleryAndEditor(
                    "collage_editor",
                    "layout_close",
                    false
                )
            }

            (tickImg as ImageView).setOnSingleClickListener {
                // The tick button passes true, while showTabLayout passes false.
                collageViewModel.tick(true)
                eventForGalleryAndEditor(
                    "collage_editor",
                    "layout_next",
                    false
                )
            }

        }

        // The observer is bound to viewLifecycleOwner, so it stops with the view. Only the exact
        // string "Update" triggers recolouring.
        collageViewModel.updateUiLiveData.observe(viewLifecycleOwner) {
            if (it == "Update") {
                try {
                    val ctx = context
                    if (_binding != null && ctx != null) {
                        _binding!!.rootVTop.setBackgroundColor(
                                getColorWithSafetyCheck(
                                        R.color.editor_bar_clr,
                                        ctx
                                )
                        )

                        (_binding!!.tickImg as ImageView).imageTintList =
                                ColorStateList.valueOf(
                                        getColorWithSafetyCheck(
                                                R.color.selected_txt_clr,
                                                ctx
                                        )
                                )


                        // Clearing the background drawable first means the plain colour set next
                        // is all that shows.
                        _binding!!.viewPager.background = null
                        _binding!!.viewPager.setBackgroundColor(
                                getColorWithSafetyCheck(
                                        R.color.surface_clr,
                                        ctx
                                )
                        )
                        _binding!!.crossImg.imageTintList =
                                ColorStateList.valueOf(
                                        getColorWithSafetyCheck(
                                                R.color.btn_icon_clr,
                                                ctx
                                        )
                                )

                        (_binding!!.tabLayout as TabLayout).background = null
                        (_binding!!.tabLayout as TabLayout).setBackgroundColor(
                                getColorWithSafetyCheck(
                                        R.color.editor_bar_clr,
                                        ctx
                                )
                        )
                        // Each tab's colour is worked out again from the current selection. For
                        // example, with tab 2 selected, tabs 0, 1 and 3 get tab_txt_clr and tab 2
                        // gets selected_color. With no selection (position -1), every tab gets
                        // tab_txt_clr.
                        for (i in 0 until (_binding!!.tabLayout as TabLayout).tabCount) {
                           try {
                               val tab: TabLayout.Tab = (_binding!!.tabLayout as TabLayout).getTabAt(i) ?: continue
                               // A detached tab throws here, and the catch below skips just that
                               // tab.
                               if (tab.parent == null) {
                                   throw IllegalArgumentException("Tab not attached to a TabLayout")

                               } else if (tab.parent?.selectedTabPosition == -1 || tab.parent?.selectedTabPosition != tab.position) {
                                   setColor(R.color.tab_txt_clr, tab)
                               } else {
                                   setColor(R.color.selected_color, tab)

                               }
                           } catch (e: Throwable) {
                               // a tab that cannot be recoloured is skipped
                           }
                        }
                    }
                } catch (e: Throwable) {
                    // theme refresh is best effort
                }
            }
        }


        // The callback is created enabled. Because it is added with viewLifecycleOwner, it is
        // removed automatically when the view is destroyed.
        val onBackPressedDispatcher: OnBackPressedCallback =
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {

                        collageViewModel.back()
                    }
                }
        mActivity?.onBackPressedDispatcher?.addCallback(
                viewLifecycleOwner, onBackPressedDispatcher
        )
        // Never null here, because it was assigned at the top of this method.
        return _binding!!.root
    }

    override fun onDestroyView() {
        // Detach the callback when the view is destroyed
        (_binding?.viewPager as ViewPager2?)?.unregisterOnPageChangeCallback(layoutsPagerCallbackListener)
        super.onDestroyView()
        _binding = null
    }

    /**
     * index is a colour resource id. The label is taken to be the tab view's child at position 1.
     * If that child is not a TextView, the safe cast gives null and nothing changes. If the
     * fragment is detached, the method returns without doing anything.
     */
    fun setColor(index: Int, tab: TabLayout.Tab?) {
        try {
            val context = context ?: return
            val tabView = tab?.view?.getChildAt(1) as? TextView
            tabView?.setTextColor(context.getColor(index))
        } catch (e: Throwable) {
            // tab view not ready; text colour stays unchanged
        }
    }

    /**
     * Tells the view model tick(false), then makes the tab strip and both buttons visible. Each
     * step is skipped if the binding is null.
     */
    fun showTabLayout() {
        collageViewModel.tick(false)
        val tabLayout = _binding?.tabLayout
        tabLayout?.visibility = View.VISIBLE

        _binding?.tickImg?.visibility = View.VISIBLE
        _binding?.crossImg?.visibility = View.VISIBLE
    }


}

/**
 * LayoutFragment's page-change callback: moving to another tab commits the edits made so far and
 * shows the tab strip and its buttons again.
 */
class LayoutsPagerCallback(private val fragment: LayoutFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.showTabLayout()
    }
}
