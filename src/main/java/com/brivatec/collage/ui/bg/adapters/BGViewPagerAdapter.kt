package com.brivatec.collage.ui.bg.adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.brivatec.collage.ui.bg.BGPacks
import com.brivatec.newtruelovebyfahad.GetStickersQuery

/**
 * One BGPacks page per background category; the page reads its category by "position".
 */
class BGViewPagerAdapter(
    fragment: Fragment,
    private val categories: List<GetStickersQuery.ParentCategory>
) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = categories.size

    override fun createFragment(position: Int): Fragment =
        BGPacks().apply { arguments = Bundle().apply { putInt("position", position) } }
}
