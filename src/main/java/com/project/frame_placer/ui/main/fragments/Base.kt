/*
 * Sets up a frame editing session from global state, then immediately navigates to the right
 * editor or gallery screen. onCreateView reads the draft flag, type, ids and current frame from
 * ConstantsCommon. It copies them into two activity-scoped view models and starts a frame-list
 * fetch. It then picks one of four init methods by the frame's editor name. Each init method turns
 * the frame's file entries into mask geometry for the shared list and frame path and size. It
 * passes the list to FrameEditorViewModel. It then navigates: to the editor when resuming a draft,
 * otherwise to a gallery first.
 */
package com.project.frame_placer.ui.main.fragments

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.brivatec.newtruelovebyfahad.GetFrameQuery
import com.project.blend_effect.databinding.FragmentBaseBinding
import com.project.common.model.ImgAttributeModel
import com.project.common.utils.ConstantsCommon
import com.project.common.utils.enums.MainMenuOptions
import com.project.frame_placer.ui.custom_views.ZoomableImageView
import com.project.frame_placer.ui.main.intent.FrameIntent
import com.project.frame_placer.ui.main.viewmodel.FrameEditorViewModel
import com.project.frame_placer.ui.main.viewmodel.FrameViewModel
import com.project.frame_placer.utils.Utils
import com.project.gallery.ui.main.viewmodel.GalleryViewModel
import com.normelia.collagemaker.photoeffects.photoeditor.R
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class Base : Hilt_Base() {
    /**
     * Set only on the first onCreateView; the non-null check there keeps setup and navigation from
     * running again when the view is recreated.
     */
    private var _binding: FragmentBaseBinding? = null
    /**
     * Activity-scoped, so the editor and gallery screens reached from here see the same
     * selectedId, fromDraft and fetched frames.
     */
    val frameViewModel: FrameViewModel by activityViewModels()
    val frameEditorViewModel: FrameEditorViewModel by activityViewModels()
    private val galleryViewModel: GalleryViewModel by activityViewModels()


    /**
     * Shared buffer for mask geometry; each init method clears it first so entries from an earlier
     * frame do not pile up.
     */
    val list = mutableListOf<ImgAttributeModel>()

    /**
     * Blank or unparseable text becomes 0f, e.g. "12.5" gives 12.5f and "abc" gives 0f. A null
     * field passed through toString() becomes "null", which fails parsing and also gives 0f.
     */
    fun String.toSafeFloat(): Float =
        if (this.isNotEmpty()) try { this.toFloat() } catch (e: Exception) { 0f } else 0f

    /**
     * Blank or unparseable ids become -1L instead of throwing, e.g. "42" gives 42L and "" gives
     * -1L.
     */
    fun String.toSafeLong(): Long =
        if (this.isNotEmpty()) try { this.toLong() } catch (e: Exception) { -1L } else -1L

    /**
     * Used for the SOLO, DUAL, MULTIPLEX and COLLAGEFRAME editors. It is the only init method that
     * stores each mask's full URL in backUrl and passes on the frame's isComplex flag.
     */
    fun initEditor(currentFrame: GetFrameQuery.Frame) {
        list.clear()
        frameEditorViewModel.fromDraft = ConstantsCommon.isDraft
        frameEditorViewModel.parentId = ConstantsCommon.parentId
        frameEditorViewModel.isComplexShapes = currentFrame.isComplex

        currentFrame.files?.forEach { fileItem ->
            fileItem?.let {
                // A file is a mask or the frame image depending on its key name. A file with any
                // other key adds nothing, but it still sets isShape to false.
                val isMask = it.key.name == "MASKS"
                val height = it.height.toString().toSafeFloat()
                val width = it.width.toString().toSafeFloat()
                val xAxis = it.xaxis.toString().toSafeFloat()
                val yAxis = it.yaxis.toString().toSafeFloat()
                val rotation = it.rotation.toString().toSafeFloat()
                // Full image URL, made by joining the base URL and the file name with nothing
                // between them.
                val data = it.baseUrl + it.file
                if (isMask) {
                    list.add(
                        ImgAttributeModel(
                            x = xAxis,
                            y = yAxis,
                            width = width,
                            height = height,
                            rotation = rotation,
                            mask = data
                        )
                    )
                    Log.i("mask","initEditor: "+data)
                }
                if (it.key.name =="FRAME"){
                    frameEditorViewModel.filePath=data
                    // Rounds to the nearest pixel, unlike the other init methods, which truncate:
                    // a width of 1079.6 gives 1080 here but 1079 there.
                    frameEditorViewModel.originalWidth=width.roundToInt()
                    frameEditorViewModel.originalHeight=height.roundToInt()
                }
                frameEditorViewModel.isShape = false
            }

        }
        // Passed after the loop so the view model gets every mask in file order before any screen
        // is opened.
        frameEditorViewModel.addFrameImageData(list)
        // A draft already has its photos, so it opens the frame editor directly. A new frame goes
        // to the gallery/pre-editor first, with the arguments 0, false, false.
        if (frameEditorViewModel.fromDraft){
            activity?.let {
                Utils.navigateFragment(it, BaseDirections.actionBaseToFrameEditor(),R.id.base)
            }
        }else{
            activity?.let {
                Utils.navigateFragment(it, BaseDirections.actionBaseToGalleryAndPreEditor(0, false, false),R.id.base)
            }
        }
    }

    /**
     * Greeting variant: masks carry position, size and rotation only, with no URL.
     */
    fun initGreetingEditor(currentFrame: GetFrameQuery.Frame) {
        frameEditorViewModel.parentId = ConstantsCommon.parentId
        frameEditorViewModel.fromDraft = ConstantsCommon.isDraft

        list.clear()
        currentFrame.files?.forEach { fileItem ->
            fileItem?.let {
                val isMask = it.key.name == "MASKS"
                val height = it.height.toString().toSafeFloat()
                val width = it.width.toString().toSafeFloat()
                val xAxis = it.xaxis.toString().toSafeFloat()
                val yAxis = it.yaxis.toString().toSafeFloat()
                val rotation = it.rotation.toString().toSafeFloat()

                if (isMask) {
                    list.add(
                        ImgAttributeModel(
                            x = xAxis,
                            y = yAxis,
                            width = width,
                            height = height,
                            rotation = rotation,
                        )
                    )
                }
                    // Runs for every non-null file, so fromDraft ends up false whenever at least
                    // one file is processed. The greeting-editor branch below is reached only when
                    // files is null or holds no non-null entry.
                    frameEditorViewModel.fromDraft = false
                    if (it.key.name =="FRAME"){
                        frameEditorViewModel.filePath=it.baseUrl+it.file
                        // toInt truncates toward zero, so 599.9 becomes 599.
                        frameEditorViewModel.originalWidth=width.toInt()
                        frameEditorViewModel.originalHeight=height.toInt()
                    }
                frameEditorViewModel.isShape = false
            }

        }
        frameEditorViewModel.addFrameImageData(list)

        // The gallery is opened with true here, while the pip and shape paths pass false.
        if (frameEditorViewModel.fromDraft){
            activity?.let {
                Utils.navigateFragment(it, BaseDirections.actionBaseToGreetingEditor(),R.id.base)
            }
        }else{
            activity?.let {
                Utils.navigateFragment(it, BaseDirections.actionBaseToGallery(true),R.id.base)
            }
        }
    }

    /**
     * PIP variant: isShape is cleared once up front rather than per file. Every mask's geometry
     * goes into the list.
     */
    fun initPipEditor(currentFrame: GetFrameQuery.Frame) {
        frameEditorViewModel.fromDraft = ConstantsCommon.isDraft
        frameEditorViewModel.parentId = ConstantsCommon.parentId
        frameEditorViewModel.isShape = false
        list.clear()
        currentFrame.files?.forEach { fileItem ->
            fileItem?.let {
                val isMask = it.key.name == "MASKS"
                val height = it.height.toString().toSafeFloat()
                val width = it.width.toString().toSafeFloat()
                val xAxis = it.xaxis.toString().toSafeFloat()
                val yAxis = it.yaxis.toString().toSafeFloat()
                val rotation = it.rotation.toString().toSafeFloat()
                val data = it.baseUrl + it.file

                if (isMask) {
                    // Overwritten by each mask file, so with several masks the view model keeps
                    // the URL of the last one.
                    frameEditorViewModel.mask=data
                    list.add(
                        ImgAttributeModel(
                            x = xAxis,
                            y = yAxis,
                            width = width,
                            height = height,
                            rotation = rotation,
                        )
                    )
                }
                if (it.key.name =="FRAME"){
                    frameEditorViewModel.filePath=data
                    frameEditorViewModel.originalWidth=width.toInt()
                    frameEditorViewModel.originalHeight=height.toInt()
                }
            }

        }
        frameEditorViewModel.addFrameImageData(list)
        if (frameEditorViewModel.fromDraft){
            activity?.let {
                Utils.navigateFragment(it, BaseDirections.actionBaseToPipEditor(),R.id.base)
            }
        }else{
            activity?.let {
                Utils.navigateFragment(it, BaseDirections.actionBaseToGallery(false),R.id.base)
            }
        }


    }

    /**
     * Shape variant: it shares the pip editor and gallery routes. It sets isShape to true so the
     * shared screens can tell a shape from a pip frame.
     */
    fun initShapeEditor(currentFrame: GetFrameQuery.Frame) {
        frameEditorViewModel.fromDraft = ConstantsCommon.isDraft
        frameEditorViewModel.isShape = true
        frameEditorViewModel.parentId = ConstantsCommon.parentId
        list.clear()
        currentFrame.files?.forEach { fileItem ->
            fileItem?.let {
                val isMask = it.key.name == "MASKS"
                val height = it.height.toString().toSafeFloat()
                val width = it.width.toString().toSafeFloat()
                val xAxis = it.xaxis.toString().toSafeFloat()
                val yAxis = it.yaxis.toString().toSafeFloat()
                val rotation = it.rotation.toString().toSafeFloat()
                val data = it.baseUrl + it.file

                if (isMask) {
                    Log.i("initShapeEditor", "initShapeEditorMask: "+data)
                    // Like the pip path, the last mask's URL wins.
                    frameEditorViewModel.mask=data
                    // Only the first mask's geometry is kept; later masks update the mask URL but
                    // add no entry. With masks A then B, the list holds A's box and mask points to
                    // B.
                    if (list.isEmpty()) {
                        list.add(
                            ImgAttributeModel(
                                x = xAxis,
                                y = yAxis,
                                width = width,
                                height = height,
                                rotation = rotation,
                            )
                        )
                    }
                }
                if (it.key.name =="FRAME"){
                    Log.i("initShapeEditor", "initShapeEditorFile: "+data)
                    frameEditorViewModel.filePath=data
                    frameEditorViewModel.originalWidth=width.toInt()
                    frameEditorViewModel.originalHeight=height.toInt()
                }
            }

        }
        frameEditorViewModel.addFrameImageData(list)
        if (frameEditorViewModel.fromDraft){
            activity?.let {
                Utils.navigateFragment(it, BaseDirections.actionBaseToPipEditor(),R.id.base)
            }
        }else{
            activity?.let {
                Utils.navigateFragment(it, BaseDirections.actionBaseToGallery(false),R.id.base)
            }
        }

    }

    /**
     * Runs all routing on the first call, while _binding is still null. Draft resumes are routed
     * by ConstantsCommon.type. New sessions are routed by the editor field of currentFrameMain, or
     * of currentFrameFeature when currentFrameMain is null.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        if (_binding == null) {
            _binding = FragmentBaseBinding.inflate(inflater, container, false)
            // Both view models get the same draft flag, so the screens opened next agree on
            // whether a draft is being resumed.
            frameEditorViewModel.fromDraft = ConstantsCommon.isDraft
            frameViewModel.fromDraft  =  ConstantsCommon.isDraft
            frameEditorViewModel.parentId = ConstantsCommon.parentId
            val navigateTo: String
            if (frameEditorViewModel.fromDraft) {
                navigateTo = ConstantsCommon.type
                frameEditorViewModel.selectedId = ConstantsCommon.selectedId
                frameViewModel.selectedId = ConstantsCommon.selectedId
                frameEditorViewModel.editor = ConstantsCommon.editor

                // Runs on the IO dispatcher while navigation below continues on the main thread,
                // so the editor may open before the frame list has been refetched.
                lifecycleScope.launch(Dispatchers.IO){
                    frameViewModel.framesListWithCategory.clear()
                    frameViewModel.frameIntent.send(FrameIntent.FetchFrames(frameEditorViewModel.editor))
                }
                // "shape" shares the pip editor route. Any other type string navigates nowhere and
                // leaves this fragment showing.
                when(navigateTo){
                    "frame"->{
                        activity?.let {
                            Utils.navigateFragment(it, BaseDirections.actionBaseToFrameEditor(),R.id.base)
                        }
                    }
                    "pip"->{
                        activity?.let {
                            Utils.navigateFragment(it, BaseDirections.actionBaseToPipEditor(),R.id.base)
                        }
                    }
                    "greeting"->{
                        activity?.let {
                            Utils.navigateFragment(it, BaseDirections.actionBaseToGreetingEditor(),R.id.base)
                        }
                    }
                    "shape"->{
                        activity?.let {
                            Utils.navigateFragment(it, BaseDirections.actionBaseToPipEditor(),R.id.base)
                        }
                    }
                }
            } else {
                Log.i("TAG", "initClick: "+ConstantsCommon.currentFrameMain)
                Log.i("TAG", "initClick: "+ConstantsCommon.currentFrameFeature)
                // currentFrameMain takes priority; currentFrameFeature is used only when it is
                // null. If both are null, only the binding is created.
                ConstantsCommon.currentFrameMain?.let {
                    // An id that is not a number is stored as -1L in both view models.
                    val id = it.id.toSafeLong()
                    frameEditorViewModel.selectedId = id
                    frameViewModel.selectedId = id
                    val editor = it.editor
                    frameEditorViewModel.editor = editor
                    // lifecycleScope launches on the main dispatcher, unlike the IO launch in the
                    // draft branch. The fetch is still only started here, and the init call below
                    // does not wait for it.
                    lifecycleScope.launch{
                        frameViewModel.framesListWithCategory.clear()
                        frameViewModel.frameIntent.send(FrameIntent.FetchFrames(it.editor))
                    }
                    when { editor.lowercase() == MainMenuOptions.SOLO.name.lowercase() -> { initEditor(it) }
                        editor.lowercase() == MainMenuOptions.DUAL.name.lowercase() ->   { initEditor(it)  }
                        editor.lowercase() == MainMenuOptions.MULTIPLEX.name.lowercase() ->   { initEditor(it) }
                        editor.lowercase() == MainMenuOptions.COLLAGEFRAME.name.lowercase() ->   { initEditor(it) }
                        editor.lowercase() == MainMenuOptions.SHAPE.name.lowercase() ->   { initShapeEditor(it) }
                        editor.lowercase() == MainMenuOptions.GREETING.name.lowercase() ->   { initGreetingEditor(it) }
                        editor.lowercase() == MainMenuOptions.PIP.name.lowercase() ->   { initPipEditor(it) } }
                } ?: ConstantsCommon.currentFrameFeature?.let {feature ->
                    val id = feature.id.toSafeLong()
                    frameEditorViewModel.selectedId= id
                    frameViewModel.selectedId= id
                    val editor = feature.editor
                    frameEditorViewModel.editor = editor
                    lifecycleScope.launch{
                        frameViewModel.framesListWithCategory.clear()
                        frameViewModel.frameIntent.send(FrameIntent.FetchFrames(feature.editor))
                    }
                    when { editor.lowercase() == MainMenuOptions.SOLO.name.lowercase() -> { initEditor(feature) }
                        editor.lowercase() == MainMenuOptions.DUAL.name.lowercase() ->   { initEditor(feature) }
                        editor.lowercase() == MainMenuOptions.MULTIPLEX.name.lowercase() ->   { initEditor(feature) }
                        editor.lowercase() == MainMenuOptions.COLLAGEFRAME.name.lowercase() ->   { initEditor(feature) }
                        editor.lowercase() == MainMenuOptions.SHAPE.name.lowercase() ->   { initShapeEditor(feature) }
                        editor.lowercase() == MainMenuOptions.GREETING.name.lowercase() ->   { initGreetingEditor(feature) }
                        editor.lowercase() == MainMenuOptions.PIP.name.lowercase() ->   { initPipEditor(feature) } }
                }
            }
        }
        // Returns the root of the binding created on the first call; later calls reuse it without
        // repeating any setup.
        return _binding!!.rootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Create the shared gallery view model as soon as this fragment starts
        galleryViewModel
        // These are set on the class, not on one view, so they enable long press and clicks and
        // re-enable touch for every ZoomableImageView in the editors opened from here.
        ZoomableImageView.isLongPressEnable = true
        ZoomableImageView.isClickable = true
        ZoomableImageView.touchDisable = false

    }
}
