package com.brivatec.newtruelovebyfahad.ui.fragments.feature.pager.childs

import dagger.hilt.android.AndroidEntryPoint

/** The featured tab's "most used" list: the feature screen's "Most Used" section. */
@AndroidEntryPoint(ForYouFragment::class)
class MostUsedFragment : Hilt_MostUsedFragment() {
    override val sectionTitle = "Most Used"
}
