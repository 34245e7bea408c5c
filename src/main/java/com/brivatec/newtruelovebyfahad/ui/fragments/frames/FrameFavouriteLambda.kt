/*
 * Forwards a favourite toggle from a frame row to the view model, copying the row's favourite flag
 * and its frame into a FavouriteModel.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.frames

import com.brivatec.newtruelovebyfahad.ui.fragments.home.adapter.FramesRV
import com.project.common.repo.room.model.FavouriteModel
import kotlin.jvm.internal.Lambda

internal class FrameFavouriteLambda(@JvmField val fragment: FramesFragment) : Lambda<Unit>(1),
    Function1<FramesRV.FrameModel, Unit> {
    override fun invoke(model: FramesRV.FrameModel) {
        fragment.apiViewModel.favourite(
            FavouriteModel(
                isFavourite = model.isFavourite,
                tabRef = model.frame,
            ),
        )
    }
}
