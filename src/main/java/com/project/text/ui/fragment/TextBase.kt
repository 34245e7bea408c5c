/*
 * Hosts the text-sticker editor screen. Arguments given at creation go to the activity-shared view
 * model as a SetTextStickerData intent, and the view then waits for that model's sticker state. A
 * Success state builds a three-page pager with labelled tabs, hides the loading shimmer, shows the
 * text field and resets the state to Idle. Back presses and the cross button both send
 * UpdateCancel, while tick and text-field clicks go to separate handler classes.
 */
package com.project.text.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.project.common.utils.setColor
import com.project.common.utils.setOnSingleClickListener
import com.project.text.databinding.FragmentTextBaseBinding
import com.project.text.ui.adapters.ViewPagerAdapterText
import com.project.text.ui.viewmodel.TextStickersIntent
import com.facebook.shimmer.ShimmerFrameLayout
import com.project.text.ui.viewmodel.StickerTextViewModel
import com.project.text.ui.viewstate.TextStickersViewState
import com.normelia.collagemaker.photoeffects.photoeditor.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class TextBase : Hilt_TextBase() {
    private var _binding: FragmentTextBaseBinding? = null
    /**
     * Throws if read outside the span between onCreateView and onDestroyView, when _binding is
     * null.
     */
    private val mBinding get() = _binding!!
    private var callback: OnBackPressedCallback? = null
    /**
     * Scoped to the activity, so the state and intents are shared with whatever else uses the same
     * view model there.
     */
    val stickerTextViewModel: StickerTextViewModel by activityViewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch(Dispatchers.IO) {

            // Without arguments no intent is sent; a missing tag or text key is sent as an empty
            // string.
            arguments?.let { args ->
                stickerTextViewModel.textIntent.send(
                    TextStickersIntent.GetTextStickerData(
                        args.getString("tag", ""),
                        args.getString("text", "")
                    )
                )
            }
        }


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept across view recreation until onDestroyView clears it
        if (_binding == null) {
            _binding = FragmentTextBaseBinding.inflate(inflater, container, false).also { mBinding ->
                (mBinding.viewPager as ViewPager2).isUserInputEnabled = false
                (mBinding.viewPager as ViewPager2).registerOnPageChangeCallback(textPagerCallbackListener)
            }
            init()
        }
        // Rebuilt on every view creation and bound to viewLifecycleOwner, so it stops handling
        // back once that view is destroyed.
        callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                lifecycleScope.launch(Dispatchers.IO) {
                    stickerTextViewModel.textIntent.send(TextStickersIntent.Cancel)
                }
            }
        }
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback!!)
        return mBinding.root
    }

    /**
     * A property initializer, so it is set when the fragment is constructed, before onCreateView
     * registers it.
     */
    private val textPagerCallbackListener: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {}

    private fun init() {
        stickerTextViewModel.apply {
            // LiveData gives a new observer its latest value, so a Success still held when the
            // view is recreated would rebuild the pager at once.
            _stickersLiveData.observe(viewLifecycleOwner) {
                when (it) {
                    is TextStickersViewState.Success -> {
                        // The old adapter is detached before a new one is built for the fresh
                        // labels.
                        (mBinding.viewPager as ViewPager2).adapter = null
                        context?.run {
                            listOf(
                                getString(R.string.font),
                                getString(R.string.font_color),
                                getString(R.string.fonts_bg)
                            ).let {
                                // The page count comes from the label list, three here, and the
                                // mediator titles tab i with label i.
                                (mBinding.viewPager as ViewPager2).adapter =
                                    ViewPagerAdapterText(this@TextBase, it.size)
                                TabLayoutMediator(
                                    mBinding.tabLayout as TabLayout,
                                    mBinding.viewPager as ViewPager2
                                ) { tab, position ->
                                    tab.text = it[position]
                                }.attach()
                            }
                        }
                        (mBinding.tabLayout as TabLayout).addOnTabSelectedListener(object :
                            TabLayout.OnTabSelectedListener {
                            // Selected and reselected tabs take selected_color, and unselected
                            // ones go back to tab_txt_clr.
                            override fun onTabSelected(tab: TabLayout.Tab?) {
                                context?.let { con ->
                                    tab?.setColor(
                                        R.color.selected_color,
                                        con
                                    )
                                }

                            }

                            override fun onTabUnselected(tab: TabLayout.Tab?) {
                                context?.let { con ->
                                    tab?.setColor(
                                        R.color.tab_txt_clr,
                                        con
                                    )
                                }
                            }

                            override fun onTabReselected(tab: TabLayout.Tab?) {
                                context?.let { con ->
                                    tab?.setColor(
                                        R.color.selected_color,
                                        con
                                    )
                                }
                            }
                        })

                        (mBinding.shimmerView as ShimmerFrameLayout).stopShimmer()
                        mBinding.shimmerView.visibility = View.GONE
                        (mBinding.editTextTxt as View).visibility = View.VISIBLE
                        // Resetting to Idle means this Success is handled once and is not replayed
                        // to a later observer.
                        _stickersLiveData.value = TextStickersViewState.Idle
                    }

                    else -> {}
                }
            }
        }
        mBinding.crossImg.setOnSingleClickListener {
            lifecycleScope.launch(Dispatchers.IO) {
                stickerTextViewModel.textIntent.send(TextStickersIntent.Cancel)
            }
        }
        // Both handlers are given the fragment itself rather than the binding.
        mBinding.tickImg.setOnSingleClickListener(TextBaseInitClick2(this))
        (mBinding.editTextTxt as View).setOnSingleClickListener(TextBaseInitClick3(this))

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding makes the next onCreateView inflate again and rerun init.
        _binding = null
        callback?.remove()
    }

}
