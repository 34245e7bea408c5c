package com.example.multi_fit_stitch.utils

import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * The editor's page carousel (MultiFitEditor called it under a shrunk SDK name): the neighbouring
 * pages stay loaded and the pages beside the current one are drawn a little smaller, with a
 * margin between them.
 */
fun addCarouselEffect(viewPager: ViewPager2) {
    viewPager.offscreenPageLimit = 3
    viewPager.setPageTransformer(CompositePageTransformer().apply {
        addTransformer(MarginPageTransformer(40))
        addTransformer { page, position -> page.scaleY = 0.85f + (1 - abs(position)) * 0.15f }
    })
}
