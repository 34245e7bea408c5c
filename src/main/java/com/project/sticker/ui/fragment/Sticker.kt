/*
 * Builds the sticker panel's view by hand into FragmentStickerBinding, wires tick and cross to
 * StickerViewModel, and loads packs through ApiViewModel. The server's packs go to
 * stickerViewModel.setStickers. The panel draws them once stickersLiveData reports Success,
 * filling the pager and tabs in showPacks. Both view models are scoped to the activity, so a pack
 * list already loaded is reused when the panel opens again and the fetch is skipped. Packs
 * unlocked by a rewarded ad go through unlockPack, and isLocked checks them.
 */
package com.project.sticker.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.brivatec.newtruelovebyfahad.GetStickersQuery
import com.example.ads.admobs.utils.showRewarded
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.repo.api.apollo.helper.Response
import com.project.common.viewmodels.ApiViewModel
import com.project.sticker.databinding.FragmentStickerBinding
import com.project.sticker.ui.adapters.ViewPagerAdapter
import com.project.sticker.ui.viewmodel.StickerViewModel
import com.project.sticker.ui.viewstate.StickersViewState

/**
 * The sticker panel an editor opens in its bottom container: one tab per sticker pack, a page of
 * that pack's stickers (StickerPacks), tick to keep the placed sticker and cross to drop it. The
 * packs come from the server (apiOption "stickers"); a pack not tagged "Free" is locked for a user
 * without pro, and its page is covered by the pro layout.
 */
class Sticker : Fragment() {

    /**
     * Null before onCreateView and after onDestroyView, and binding throws if read then. The ad
     * callback uses _binding?. so a late dismissal leaves no view touched.
     */
    var _binding: FragmentStickerBinding? = null
    val binding get() = _binding!!

    val stickerViewModel: StickerViewModel by activityViewModels()
    private val apiViewModel: ApiViewModel by activityViewModels()

    /**
     * Positions match the pager pages because the same list is given to the adapter and the tabs.
     */
    var packs: List<GetStickersQuery.ParentCategory> = emptyList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_sticker, container, false)
        // The binding is built from findViewById. The arguments are positional, so their order
        // must follow FragmentStickerBinding's constructor.
        _binding = FragmentStickerBinding(
            view as ConstraintLayout,
            view.findViewById<ImageView>(R.id.cross_img),
            view.findViewById<LinearLayout>(R.id.pro_click_layout),
            view.findViewById<ConstraintLayout>(R.id.pro_layout),
            view.findViewById<TextView>(R.id.reward_txt),
            view.findViewById<ShimmerFrameLayout>(R.id.shimmer_view),
            view.findViewById<ConstraintLayout>(R.id.sticker_root_v),
            view.findViewById<TabLayout>(R.id.tab_layout),
            view.findViewById<ImageView>(R.id.tick_img),
            view.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager)
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.tickImg as ImageView).setOnClickListener { stickerViewModel.updateTick() }
        binding.crossImg.setOnClickListener { stickerViewModel.updateBack() }
        // A locked pack opens by a rewarded ad; the unlock is stored.
        binding.proClickLayout.setOnClickListener {
            // Picks the pack on the page shown. Before any packs load, the click does nothing.
            val pack = packs.getOrNull((binding.viewPager as ViewPager2).currentItem) ?: return@setOnClickListener
            // Only a dismissed ad unlocks the pack and hides the cover. A failed ad leaves it
            // locked.
            activity?.showRewarded(onAdDismiss = {
                stickerViewModel.unlockPack(pack.id)
                _binding?.proLayout?.visibility = View.GONE
            }, onFailed = {})
        }

        stickerViewModel.stickersLiveData.observe(viewLifecycleOwner) { state ->
            val shimmer = binding.shimmerView as ShimmerFrameLayout
            when (state) {
                is StickersViewState.Loading -> {
                    shimmer.visibility = View.VISIBLE
                    shimmer.startShimmer()
                }

                is StickersViewState.Success -> {
                    shimmer.stopShimmer()
                    shimmer.visibility = View.GONE
                    @Suppress("UNCHECKED_CAST")
                    showPacks(state.list as List<GetStickersQuery.ParentCategory>)
                }

                is StickersViewState.Error -> {
                    shimmer.stopShimmer()
                    shimmer.visibility = View.GONE
                }
            }
        }

        // An Error response moves the panel to the Error state, which stops the shimmer. Other
        // responses are ignored here.
        apiViewModel.stickers.observe(viewLifecycleOwner) { response ->
            when (response) {
                is Response.Success -> stickerViewModel.setStickers(
                    response.data?.parentCategories?.filterNotNull() ?: emptyList()
                )

                is Response.Error ->
                    stickerViewModel._stickersLiveData.value = StickersViewState.Error()

                else -> {}
            }
        }
        // Fetches only when no Success state is held yet.
        if (stickerViewModel.stickersLiveData.value !is StickersViewState.Success) {
            apiViewModel.getStickers(STICKERS)
        }
    }

    private fun showPacks(list: List<GetStickersQuery.ParentCategory>) {
        packs = list
        val pager = binding.viewPager as ViewPager2
        // Each Success sets a new adapter, attaches a new tab mediator and registers another page
        // callback on the same pager.
        pager.adapter = ViewPagerAdapter(this, list)
        TabLayoutMediator(binding.tabLayout as TabLayout, pager) { tab, position ->
            tab.text = list[position].title
        }.attach()
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.proLayout.visibility = if (isLocked(position)) View.VISIBLE else View.GONE
            }
        })
    }

    /** A pack other than a "Free" one needs pro, unless a rewarded ad unlocked it. */
    fun isLocked(position: Int): Boolean {
        // A position outside the list is not locked. The "Free" tag matches in any case ("free",
        // "FREE"), and all three conditions must hold for a lock.
        val pack = packs.getOrNull(position) ?: return false
        return !pack.tag.title.equals(FREE, ignoreCase = true) &&
                !com.example.inapp.helpers.Constants.isProVersion() &&
                pack.id !in stickerViewModel.unlockedPacks
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not kept.
        _binding = null
    }

    companion object {
        /**
         * STICKERS is the option passed to getStickers, and FREE is the tag title of packs open to
         * everyone.
         */
        const val STICKERS = "stickers"
        const val FREE = "Free"
    }
}
