package com.brivatec.newtruelovebyfahad.ui.fragments.feature.pager.childs

import dagger.hilt.android.AndroidEntryPoint

/** The featured tab's "today special" list: the feature screen's "Today Special" section. */
@AndroidEntryPoint(ForYouFragment::class)
class TodaySpecialFragment : Hilt_TodaySpecialFragment() {
    override val sectionTitle = "Today Special"
}
