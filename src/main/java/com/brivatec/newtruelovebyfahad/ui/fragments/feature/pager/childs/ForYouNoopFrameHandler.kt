/*
 * Frame callback that does nothing with the frame it receives.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.feature.pager.childs

import com.brivatec.newtruelovebyfahad.GetFeatureScreenQuery

internal object ForYouNoopFrameHandler : (GetFeatureScreenQuery.Frame) -> Unit {
    override fun invoke(frame: GetFeatureScreenQuery.Frame) {}
}
