/*
 * Turns a frame's favourite event into a FavouriteModel built from the row's current isFavourite
 * flag and frame, then passes it to the fragment's apiViewModel; no toggling happens here.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.feature.pager.childs

import com.brivatec.newtruelovebyfahad.ui.fragments.feature.adapter.FeatureRV
import com.project.common.repo.room.model.FavouriteModel

internal class ForYouFavouriteHandler(private val fragment: ForYouFragment): (FeatureRV.FrameModel) -> Unit {
    override fun invoke(frameModel: FeatureRV.FrameModel) {
        ForYouFragment.forYouTagsAdapter
        val model = FavouriteModel(frameModel.isFavourite, frameModel.frame)
        fragment.apiViewModel.favourite(model)
    }
}
