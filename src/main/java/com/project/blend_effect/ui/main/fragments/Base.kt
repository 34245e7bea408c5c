/*
 * Reads the frame chosen elsewhere, either from a saved draft or from the global main or feature
 * frame, and copies its settings into the activity-scoped BlendEffectViewModel before navigating
 * on. Everything happens once, when the view is first created: onCreateView picks the source, then
 * initBlendEditor or initEffectEditor walks the frame's files by key. Each of those methods
 * collects position and size entries in the shared list, sets paths and blend modes, hands the
 * list to addFrameImageData and then navigates to the gallery. ConstantsCommon is read as global
 * input, so its values must be set before this fragment is shown.
 */
package com.project.blend_effect.ui.main.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.ActionOnlyNavDirections
import com.brivatec.newtruelovebyfahad.GetFrameQuery
import com.project.blend_effect.databinding.FragmentBaseBinding
import com.project.blend_effect.ui.main.viewmodel.BlendEffectViewModel
import com.project.common.utils.navigateFragment
import com.project.common.model.ImgAttributeModel
import com.project.common.utils.ConstantsCommon
import com.project.common.utils.enums.MainMenuOptions
import com.normelia.collagemaker.photoeffects.photoeditor.R
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList
import kotlin.math.roundToInt

@AndroidEntryPoint(Fragment::class)
class Base : Hilt_Base() {

    /**
     * Reused buffer of image placement entries; each init method clears it first, so entries from
     * an earlier frame never carry over.
     */
    private val list = ArrayList<ImgAttributeModel>()

    /**
     * Created on the first onCreateView and never set back to null in this class, so later calls
     * reuse the same view.
     */
    private var _binding: FragmentBaseBinding? = null
    /**
     * Scoped to the activity, so the values written here stay visible to the gallery and editor
     * screens reached from this fragment.
     */
    private val blendEffectEditorViewModel: BlendEffectViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Setup and navigation run only when the binding is first made, so returning to this
        // fragment does not set up the view model again or navigate again.
        if (_binding == null){
            _binding = FragmentBaseBinding.inflate(inflater, container, false)
            blendEffectEditorViewModel.fromDraft = ConstantsCommon.isDraft
            blendEffectEditorViewModel.parentId = ConstantsCommon.parentId
            if (blendEffectEditorViewModel.fromDraft){
                val type = ConstantsCommon.type
                blendEffectEditorViewModel.selectedId = ConstantsCommon.selectedId
                blendEffectEditorViewModel.editor = ConstantsCommon.editor
                // A draft navigates straight to the blend editor only when its type is exactly
                // "blending"; any other draft type stays on this screen.
                if (type == "blending"){
                    activity?.navigateFragment(ActionOnlyNavDirections(R.id.action_base_to_blendEditor), R.id.base)
                }
            }else{
                // The main frame wins: the let body ends in an if without else, so it yields Unit
                // and the run block runs only when currentFrameMain is null.
                ConstantsCommon.currentFrameMain?.let { frame ->
                    blendEffectEditorViewModel.selectedId = frame.id.toSafeLong()
                    blendEffectEditorViewModel.editor = frame.editor
                    // Asset type names are compared in lower case, so "EFFECT" and "effect" both
                    // match; an effect asset is handled only when its editor equals the BLEND
                    // option name ignoring case.
                    if (frame.assettype.name.lowercase() == "effect") {
                        if (MainMenuOptions.BLEND.name.lowercase() == frame.editor.lowercase()) {
                            initEffectEditor(frame)
                        }
                    } else if (frame.assettype.name.lowercase() == "blend") {
                        initBlendEditor(frame)
                    }
                }?:run {
                    // Fallback source, used only when no main frame is set; if both are null,
                    // nothing is copied and the view is returned with no navigation.
                    ConstantsCommon.currentFrameFeature?.let { frame ->
                        blendEffectEditorViewModel.selectedId = frame.id.toSafeLong()
                        blendEffectEditorViewModel.selectedId = frame.id.toSafeLong()
                        blendEffectEditorViewModel.editor = frame.editor
                        Log.i("TAG", "initClick: ${frame.assettype.rawValue}")
                        if (frame.assettype.name.lowercase() == "effect") {
                            if (MainMenuOptions.BLEND.name.lowercase() == frame.editor.lowercase()) {
                                initEffectEditor(frame)
                            }
                        } else if (frame.assettype.name.lowercase() == "blend") {
                            initBlendEditor(frame)
                        }
                    }
                }
            }
        }
        return _binding!!.root
    }

    /**
     * Maps the files of a blend asset onto the view model by key: MASKS adds a placement entry, FG
     * sets the foreground path and effect, BG sets the background path and size, CLIP sets the
     * clip path and blend mode, and OVERLAY sets the overlay path and effect.
     */
    private fun initBlendEditor(assetObj: GetFrameQuery.Frame) {
        blendEffectEditorViewModel.apply {
            fromDraft = false
            parentId =  ConstantsCommon.parentId
            removeBg = assetObj.rembg
            categoryName = assetObj.category.title
        }

        // Key names are matched exactly and in upper case; if several files share a key, the last
        // one overwrites the paths, while every MASKS file adds its own entry.
        list.clear()
        assetObj.files?.forEach { fileList ->
            fileList?.let { file ->
                val isForMaskPath = file.key.name == "MASKS"
                val height = file.height
                val width = file.width
                if (isForMaskPath) {
                    blendEffectEditorViewModel.isUserImgBlack = file.adjustment
                    list.add(
                            ImgAttributeModel(
                                    x = file.xaxis.toString().toSafeFloat(),
                                    y = file.yaxis.toString().toSafeFloat(),
                                    width = width.toString().toSafeFloat(),
                                    height = height.toString().toSafeFloat()
                            )
                    )
                }

                val isForBlendPath = file.key.name == "FG"
                val filePath = file.file
                val baseUrl = file.baseUrl
                val blendMode = file.effect

                if (isForBlendPath) {
                    // An empty effect or "BlendMode.NORMAL" leaves the existing fgEffect
                    // unchanged, so a default effect is never written over.
                    if (blendMode.isNotEmpty() && blendMode != "BlendMode.NORMAL") blendEffectEditorViewModel.fgEffect =
                            blendMode
                    blendEffectEditorViewModel.filePath = baseUrl + filePath
                }

                if (file.key.name == "BG") {
                    blendEffectEditorViewModel.bgPath = baseUrl + filePath
                    // Truncates toward zero: a height of "12.6" gives 12 here, while
                    // initEffectEditor rounds it to 13.
                    blendEffectEditorViewModel.originalWidth = width.toString().toSafeFloat().toInt()
                    blendEffectEditorViewModel.originalHeight = height.toString().toSafeFloat().toInt()
                }
                if (file.key.name == "CLIP") {
                    blendEffectEditorViewModel.isBlendClip = true
                    if (blendMode.isNotEmpty() && blendMode != "BlendMode.NORMAL") blendEffectEditorViewModel.blendMode =
                            blendMode
                    blendEffectEditorViewModel.blendEffectPath = baseUrl + filePath
                }

                if (file.key.name == "OVERLAY") {
                    blendEffectEditorViewModel.isOverlayExist = true
                    if (blendMode.isNotEmpty() && blendMode != "BlendMode.NORMAL") blendEffectEditorViewModel.overLayEffect =
                            blendMode
                    blendEffectEditorViewModel.overlayEffectPath = baseUrl + filePath
                }

                blendEffectEditorViewModel.apply {
                }
            }
        }
        blendEffectEditorViewModel.addFrameImageData(list)

        // fromDraft was set to false at the start of this method, so this navigation always runs.
        if(!blendEffectEditorViewModel.fromDraft){
            activity?.navigateFragment(
                BaseDirections.actionBaseToGallery(false, true, false), R.id.base
            )
        }
    }

    /**
     * Same walk for effect assets, but with USER entries as placements. Unlike initBlendEditor,
     * fromDraft comes from ConstantsCommon.isDraft, and the gallery navigation runs without
     * checking it.
     */
    private fun initEffectEditor(assetObj: GetFrameQuery.Frame) {
        list.clear()
        blendEffectEditorViewModel.fromDraft = ConstantsCommon.isDraft
        blendEffectEditorViewModel.parentId =  ConstantsCommon.parentId
        blendEffectEditorViewModel.removeBg = assetObj.rembg
        assetObj.files?.forEach { fileList ->
            fileList?.let { file ->
                val isForUserPath = file.key.name == "USER"
                val height = file.height
                val width = file.width
                if (isForUserPath) {
                    list.add(
                            ImgAttributeModel(
                                    x = file.xaxis.toString().toSafeFloat(),
                                    y = file.yaxis.toString().toSafeFloat(),
                                    width = width.toString().toSafeFloat(),
                                    height = height.toString().toSafeFloat()
                            )
                    )
                    blendEffectEditorViewModel.isUserImgBlack = file.adjustment
                }

                // At most one branch below runs per file: BG is checked first, then BLEND, MASKBG
                // and OVERLAY in turn; other keys change nothing but the USER entry above.
                val isForBg = file.key.name == "BG"
                val isForFullCanvasPath = file.key.name == "BLEND"
                val isForSmallCanvas = file.key.name == "MASKBG"
                val isForOverLayPath = file.key.name == "OVERLAY"
                val filePath = file.file
                val baseUrl = file.baseUrl
                val blendMode = file.effect
                if (isForBg) {
                    blendEffectEditorViewModel.bgPath = baseUrl+filePath
                    blendEffectEditorViewModel.originalWidth = width.toString().toSafeFloat().roundToInt()
                    blendEffectEditorViewModel.originalHeight = height.toString().toSafeFloat().roundToInt()
                } else {
                    if (isForFullCanvasPath) {
                        blendEffectEditorViewModel.isBlendClip = true
                        // The BLEND key fills overlayEffectPath and OVERLAY fills
                        // fullCanvasEffectPath; editors that read these fields depend on this
                        // mapping.
                        blendEffectEditorViewModel.overlayEffectPath = baseUrl+filePath
                        // set blendMode without normal mode
                        if (blendMode.isNotEmpty() && blendMode != "BlendMode.NORMAL") blendEffectEditorViewModel.blendMode = blendMode
                    } else {
                        if(isForSmallCanvas){
                            blendEffectEditorViewModel.applyEffectMask = true
                            blendEffectEditorViewModel.blendEffectPath = baseUrl+filePath
                            // set blendMode without normal mode
                            if (blendMode.isNotEmpty() && blendMode != "BlendMode.NORMAL") blendEffectEditorViewModel.blendMode = blendMode
                        }else{
                            if (isForOverLayPath) {
                                blendEffectEditorViewModel.isOverlayExist = true
                                blendEffectEditorViewModel.fullCanvasEffectPath = baseUrl+filePath
                                // set blendMode without normal mode
                                if (blendMode.isNotEmpty() && blendMode != "BlendMode.NORMAL") blendEffectEditorViewModel.overLayEffect = blendMode
                            }
                        }
                    }
                }

                blendEffectEditorViewModel.apply {
                }
            }
        }

        // Passes the shared list; an asset with no USER files passes an empty list.
        blendEffectEditorViewModel.addFrameImageData(list)

        activity?.navigateFragment(
            BaseDirections.actionBaseToGallery(false, true, false), R.id.base
        )
    }

    /**
     * Any parse failure gives 0f, so "abc" or "" becomes a zero coordinate or size instead of
     * throwing.
     */
    private fun String.toSafeFloat(): Float {
        return try {
            this.toFloat()
        } catch (e: Exception) {
            0f
        }
    }
    /**
     * Any parse failure gives -1, so an id that is not numeric is stored as selectedId -1.
     */
    private fun String.toSafeLong(): Long {
      return try {
            this.toLong()
        } catch (e: Exception) {
            -1
        }
    }
}
