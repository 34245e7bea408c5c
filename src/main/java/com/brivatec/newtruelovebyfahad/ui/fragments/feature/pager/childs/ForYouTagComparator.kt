/*
 * Comparator that sorts frame rows by whether their hashtag titles include a given tag.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.feature.pager.childs

import com.brivatec.newtruelovebyfahad.ui.fragments.common.TagsRVAdapter
import com.brivatec.newtruelovebyfahad.ui.fragments.feature.adapter.FeatureRV
import kotlin.comparisons.compareValues

// Orders frames carrying the selected tag first
class ForYouTagComparator(private val tag: TagsRVAdapter.TagModel) : Comparator<Any> {
    /**
     * The arguments are passed in swapped order, which reverses the usual null < false < true
     * ranking. If first has the tag and second does not, compareValues(false, true) returns -1, so
     * first sorts ahead. Frames with no hashtag list compare as null and go last.
     */
    override fun compare(first: Any?, second: Any?): Int {
        return compareValues(
            (second as FeatureRV.FrameModel).frame.hashtag?.mapNotNull { hashtag -> hashtag?.title }?.contains(tag.tag),
            (first as FeatureRV.FrameModel).frame.hashtag?.mapNotNull { hashtag -> hashtag?.title }?.contains(tag.tag)
        )
    }
}
