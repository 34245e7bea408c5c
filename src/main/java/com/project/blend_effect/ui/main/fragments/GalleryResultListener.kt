/*
 * Handles a result delivered to the gallery as a request key and a bundle; only the bundle is
 * read. Of the flags replace, refresh and configChange, the first one that is true is acted on. A
 * replace with a non-empty croppedImagePath stores that path on the enhanced image list and moves
 * to the blend editor. refresh and configChange clear the stored paths, depending on the selection
 * flow, and call observeData again.
 */
package com.project.blend_effect.ui.main.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import com.example.ads.Constants
import com.project.blend_effect.utils.Utils
import com.project.common.model.ImagesModel
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.utils.eventForGalleryAndEditor

// Handles fragment results delivered back to the gallery screen.
internal class GalleryResultListener(
    private val gallery: Gallery
) : Function2<String, Bundle, Unit> {
    override operator fun invoke(requestKey: String, bundle: Bundle) {
        val replace = bundle.getBoolean("replace", false)
        val refresh = bundle.getBoolean("refresh", false)
        val croppedImagePath  = bundle.getString("croppedImagePath", "")
        val configChange  = bundle.getBoolean("configChange", false)
        // Missing keys default to false or an empty path, so a bundle with none of these keys does
        // nothing.
        if (replace) {
            croppedImagePath.takeIf { it.isNotEmpty() }?.let { bitPath ->
                try {
                    eventForGalleryAndEditor("crop_blend", "next", false)
                    // Example: with one enhanced image, its croppedPath is overwritten by bitPath.
                    // With an empty list, a new ImagesModel with an empty first argument and
                    // bitPath is appended.
                    if (gallery?.blendEffectViewModel?.imageEnhancedPath?.isNotEmpty() == true) {
                        gallery?.blendEffectViewModel?.imageEnhancedPath
                            ?.get(0)?.croppedPath = bitPath
                    } else {
                        gallery?.blendEffectViewModel?.imageEnhancedPath
                            ?.add(ImagesModel("", bitPath))
                    }
                    Utils.navigateFragment(
                        gallery?.activity,
                        ActionOnlyNavDirections(R.id.action_gallery_to_blendEditor),
                        R.id.gallery
                    )
                } catch (t: Throwable) {
                    Result.failure<Unit>(t)
                }
            }
        } else if (refresh) {
            // In the "new" selection flow, refresh keeps the existing paths and only re-runs
            // observeData, whereas configChange always clears them.
            if (Constants.flowSelectPhotoScr != "new"){
                gallery.blendEffectViewModel.imageEnhancedPath.clear()
            }
            gallery.observeData()
        }else if (configChange) {
            gallery.blendEffectViewModel.imageEnhancedPath.clear()
            gallery.observeData()
        }
    }
}
