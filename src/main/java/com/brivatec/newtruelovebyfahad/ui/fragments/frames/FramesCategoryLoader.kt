/*
 * Two loaders turn query frames into adapter models with favourite flags and store them in
 * fragment.categoriesFramesSubData. FramesChildCategoryLoader stores its list under the child's
 * title. For the child whose title matches the subScreenMenu argument, it also sets the reward-ad
 * flag and pushes each model to the adapter on the main thread. FramesCategoryLoader does the same
 * under a key, hands the favourite check and adapter update to FramesIsFavouriteCheck and
 * FramesUpdateAdapterItem, and updates the UI only for the key "all". In both, each frame's check
 * finishes before the next frame starts.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.frames

import com.example.ads.Constants
import com.brivatec.newtruelovebyfahad.GetMainScreenQuery
import com.brivatec.newtruelovebyfahad.databinding.FragmentFramesBinding
import com.brivatec.newtruelovebyfahad.ui.fragments.home.adapter.FramesRV
import com.brivatec.newtruelovebyfahad.utils.gone
import com.brivatec.newtruelovebyfahad.utils.visible
import com.project.common.repo.room.helper.FavouriteTypeConverter
import com.project.common.utils.ConstantsCommon
import com.project.common.utils.enums.MainMenuBlendOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.brivatec.newtruelovebyfahad.ui.fragments.home.adapter.FramesRV.FrameModel

// Helper class for processing categories data
internal class FramesChildCategoryLoader(
    private val frameObj: List<GetMainScreenQuery.Frame?>,
    private val fragment: FramesFragment,
    private val child: GetMainScreenQuery.Child,
    private val binding: FragmentFramesBinding
) {
    suspend fun load() {
        // Nulls are dropped, and every model is created before any favourite check runs.
        val frameList = frameObj.filterNotNull().map { FramesRV.FrameModel(it) }
        frameList.forEach { model ->
            model.isFavourite = withContext(Dispatchers.Default) { frameFavouriteLookup(model) }

            // The title match ignores case and is the same for every frame, so the flag is set
            // again for each frame with the same result. For example, a mainScreenMenu equal to
            // NEON's title takes showRewardAdNeonFramesHome, and an unlisted menu gives false.
            if (child.title.lowercase() == fragment.args.subScreenMenu.lowercase()) {
                fragment.showRewardAdForThisCategory = when (fragment.args.mainScreenMenu) {
                    MainMenuBlendOptions.PROFILE_PICTURE.title -> Constants.showRewardAdProfileFramesHome
                    MainMenuBlendOptions.BLEND.title -> Constants.showRewardAdAiBlendFramesHome
                    MainMenuBlendOptions.EFFECTS.title -> Constants.showRewardAdAiEffectFramesHome
                    MainMenuBlendOptions.DRIP_ART.title -> Constants.showRewardAdDripArtFramesHome
                    MainMenuBlendOptions.SPIRAL.title -> Constants.showRewardAdSpiralFramesHome
                    MainMenuBlendOptions.NEON.title -> Constants.showRewardAdNeonFramesHome
                    MainMenuBlendOptions.BG_ART.title -> Constants.showRewardAdBgArtFramesHome
                    MainMenuBlendOptions.OVERLAY.title -> Constants.showRewardAdOverlayFramesHome
                    MainMenuBlendOptions.DOUBLE_EXPOSURE.title -> Constants.showRewardAdDoubleExposureFramesHome
                    else -> false
                }
                // View changes must happen on the main thread, so each matching model switches to
                // Dispatchers.Main.
                withContext(Dispatchers.Main) { updateFrameUi(binding, fragment, model) }
            }
        }
        // The list is stored under child.title with its original case, after all frames are
        // processed.
        fragment.categoriesFramesSubData?.put(child.title, frameList)
    }

    // True when the frame's id is among the saved favourite frames
    private fun frameFavouriteLookup(model: FramesRV.FrameModel): Boolean =
        ConstantsCommon.favouriteFrames.mapNotNull { it?.id }
            .contains(FavouriteTypeConverter.INSTANCE.fromJson(FavouriteTypeConverter.INSTANCE.toJson(model.frame))?.id)

    /**
     * Called once per frame, so the calls must tolerate running again. framesRv is shown only
     * while the network is reported available.
     */
    private fun updateFrameUi(binding: FragmentFramesBinding, fragment: FramesFragment, model: FramesRV.FrameModel) {
        binding.categoryTagsRv.visible()
        binding.loadingView.gone()
        binding.loadingView.stopShimmer()
        if (ConstantsCommon.isNetworkAvailable) binding.framesRv.visible()

        fragment.framesAdapter?.updateSingleItem(model)
    }

}

class FramesCategoryLoader(
    private val value: List<GetMainScreenQuery.Frame?>,
    private val fragment: FramesFragment,
    private val key: String,
    private val binding: FragmentFramesBinding,

    ) {
    suspend fun execute() {
        val frames = value.filterNotNull()
        val framesRvList = frames.map { frame ->
            FrameModel(frame)
        }
        framesRvList.forEach { frameModel ->
            val isFav = withContext(Dispatchers.Default) {
                // The favourite check is delegated and runs on Dispatchers.Default.
                FramesIsFavouriteCheck(frameModel).check()
            }
            frameModel.isFavourite = isFav

            // Only the key "all", in any case, updates the adapter as frames are built.
            if (key.lowercase() == "all") {
                withContext(Dispatchers.Main) {
                    FramesUpdateAdapterItem(binding, fragment, frameModel).update()
                }
            }

        }
        // The map gets the whole list only after the loop, and nothing is stored if the map is
        // null.
        fragment.categoriesFramesSubData?.put(key, framesRvList)
    }
}
