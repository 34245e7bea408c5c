/*
 * Shows background categories as tabs over a swipeable pager. Activity-scoped view models supply
 * the data and hold the collage state. When the backgrounds request succeeds, the result is stored
 * in ConstantsCommon, the loading shimmer is hidden, one page and tab title is built per non-null
 * parent category, and the collage view state is reset. The view binding is inflated only once and
 * reused when the view is recreated. A back-press callback, tied to the view lifecycle, steps
 * aside and passes the press on to the activity.
 */
package com.brivatec.collage.ui.bg

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import androidx.fragment.app.Fragment
import com.brivatec.collage.databinding.FragmentBackgroundsBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.tabs.TabLayout
import com.brivatec.collage.ui.CollageViewModel
import com.brivatec.collage.ui.bg.adapters.BGViewPagerAdapter
import com.brivatec.newtruelovebyfahad.GetStickersQuery
import com.google.android.material.tabs.TabLayoutMediator
import com.project.common.repo.api.apollo.helper.Response
import com.project.common.utils.ConstantsCommon
import com.project.common.viewmodels.ApiViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.project.common.utils.setOnSingleClickListener

@AndroidEntryPoint(Fragment::class)
class Backgrounds : Hilt_Backgrounds() {
    private var _binding: FragmentBackgroundsBinding? = null
    /**
     * Throws if read while _binding is null, so it is only valid once onCreateView has inflated
     * it.
     */
    private val binding get() = _binding!!

    private var mActivity: AppCompatActivity? = null
    private var tabLayoutMediator: TabLayoutMediator? = null
    private lateinit var mContext: Context

    /**
     * Scoped to the activity, so the backgrounds data and collage state are shared with the
     * activity and outlive this fragment's view.
     */
    private val apiViewModel by activityViewModels<ApiViewModel>()
    private val collageViewModel by activityViewModels<CollageViewModel>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
        // The host must be an AppCompatActivity; any other host makes this cast throw.
        this.mActivity = context as AppCompatActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val collageModel = collageViewModel.getLastStateCollageModel()
        // The binding and click listeners are set up only on the first call, so later views reuse
        // the same hierarchy without adding listeners again.
        if (_binding == null) {
            _binding = FragmentBackgroundsBinding.inflate(inflater, container, false)
            (binding.viewPager as ViewPager2).registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {}
            })

            binding.rewardTxt.setOnSingleClickListener {
                val bgListSize = (binding.viewPager as ViewPager2).currentItem
            }

            // Tick keeps the background and cross puts the last one back, as in the layout panel.
            binding.tickImg.setOnSingleClickListener {
                collageViewModel.tick(true)
            }

            binding.crossImg.setOnSingleClickListener {
                collageViewModel.back()
            }
        }

        // The categories are requested once per editor; later views reuse the answer that the
        // activity's view model holds (each new editor has its own view model to fill).
        if (apiViewModel.backgrounds.value !is Response.Success) {
            apiViewModel.getBackgrounds()
        }
        try {
            // Bound to viewLifecycleOwner, so the observer goes away with the view and is added
            // again on each onCreateView.
            apiViewModel.backgrounds.observe(viewLifecycleOwner) { response ->
                when (response) {
                    is Response.Loading -> Log.d("Jordan", "initApiObservers: ")
                    is Response.ShowSlowInternet -> {

                    }

                    is Response.Success -> {
                        ConstantsCommon.backgroundsList = response.data as GetStickersQuery.Data?
                        ConstantsCommon.backgroundsList?.let { stickersData ->
                            stickersData.parentCategories?.let { parentCategoriesList ->
                                binding.apply {
                                    val shimmerView = shimmerView as ShimmerFrameLayout
                                    val viewPager = viewPager as ViewPager2
                                    val tabLayout = tabLayout as TabLayout
                                    shimmerView.stopShimmer()
                                    shimmerView.visibility = View.GONE

                                    // Each Success rebuilds the pager from scratch, and the new
                                    // adapter must be set before TabLayoutMediator attaches.
                                    viewPager.adapter = null
                                    // Dropping nulls keeps tab positions in line with adapter
                                    // pages, e.g. [A, null, B] gives two pages titled A and B.
                                    val validList = parentCategoriesList.filterNotNull()
                                    viewPager.adapter =
                                        BGViewPagerAdapter(this@Backgrounds, validList)
                                    tabLayoutMediator?.detach()
                                    tabLayoutMediator = TabLayoutMediator(
                                        tabLayout, viewPager,
                                    ) { tab, position ->
                                        if (position in 0 until validList.size) {
                                            tab.text = validList[position].title
                                        }
                                    }.also { it.attach() }

                                    // Runs only after the pages and tabs exist, and only when
                                    // parent categories are non-null.
                                    collageViewModel.resetViewState()
                                }
                            }
                        }
                    }

                    is Response.Error -> Log.d("Jordan", "initApiObservers: ")
                }
            }
        } catch (e: Exception) {
            // Only catches errors thrown while registering the observer, because the observer body
            // runs later when a value is delivered.
            Log.d("JORDAN", "initObservers: crash")
        }

        // Hands the back press on to the activity
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Disabling this callback first stops the dispatcher from calling it again, so the
                // press reaches the activity's own handling.
                isEnabled = false
                mActivity?.onBackPressedDispatcher?.onBackPressed()
            }
        }

        mActivity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            callback
        )

        return binding.root
    }
}
