/*
 * A photo picker screen for the multi-fit editor. It hosts a GalleryListDialogFragment as a child,
 * registers itself as that child's listener, and turns picks, next and back into edits of two
 * activity-scoped view models. onCreateView reads the bgOrNot and fromReplace arguments, builds a
 * non-cancelable processing sheet, snapshots the editor's path list when replacing, and restores
 * earlier picks when arriving with fromBack. onNextClick checks the selection for the current
 * mode, fills imageEnhancedPath and starts sendSaveImages on the IO dispatcher. Back either
 * finishes the activity behind an interstitial or, in replace mode, restores the snapshot, posts a
 * fragment result and pops the back stack.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView

import com.example.ads.Constants
import com.example.ads.admobs.utils.interstitialBack
import com.example.ads.admobs.utils.showInterstitial
import com.example.ads.admobs.utils.showNewInterstitial
import com.example.inapp.helpers.Constants.isProVersion
import com.example.multi_fit_stitch.databinding.FragmentNewMultiFitGalleryBinding
import com.example.multi_fit_stitch.presentationUi.viewModels.MultiFitEditorViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.project.common.databinding.ExitDialogBinding
import com.project.common.enum_classes.BgResultEnum
import com.project.common.model.ImagesModel
import com.project.gallery.ui.main.GalleryListDialogFragment
import com.project.gallery.ui.main.viewmodel.GalleryViewModel
import com.normelia.collagemaker.photoeffects.photoeditor.R

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.project.common.utils.eventForGalleryAndEditor
import com.project.common.utils.getColorWithSafetyCheck
import com.project.frame_placer.utils.Utils.checkForSafety

@AndroidEntryPoint(Fragment::class)
class NewMultiFitGallery : Hilt_NewMultiFitGallery(),
    GalleryListDialogFragment.OnImageSelection {


    /**
     * Set in onAttach by casting the context, so attaching to a context that is not an
     * AppCompatActivity throws ClassCastException. It is cleared in onDetach, and the !! uses
     * below assume the fragment is attached.
     */
    var _activity: AppCompatActivity? = null
    /**
     * Inflated once and kept across view recreation: the null check in onCreateView makes a later
     * call reuse this tree, so the dialog and child fragment are not built again.
     */
    var _binding: FragmentNewMultiFitGalleryBinding? = null
    var _context: Context? = null
    var bottomSheetProcessDialog: BottomSheetDialog? = null
    var bottomSheetProcessDialogBinding: ExitDialogBinding? = null
    val multiFitEditorViewModel by activityViewModels<MultiFitEditorViewModel>()
    val galleryViewModel by activityViewModels<GalleryViewModel>()
    /**
     * A mode string compared with BgResultEnum values. It picks the branch taken in onNextClick
     * and backPress.
     */
    var bgOrNot: String? = null
    var fromReplace: Boolean = false
    var selection=false
    var callback: OnBackPressedCallback? = null
    /**
     * A copy of imageEnhancedPath taken when replacing a non-background photo. Back and next write
     * it back into the list before anything else happens.
     */
    val tempPathList = ArrayList<ImagesModel>()
    val args by navArgs<NewMultiFitGalleryArgs>()
    var currentFragment: GalleryListDialogFragment? = null

    /**
     * Navigation errors, such as a current destination without this action, are logged instead of
     * thrown. Single-top keeps a repeated call from stacking a second editor.
     */
    fun openEditor() {
        runCatching {
            eventForGalleryAndEditor("gallery_multi_fit", "openEditor", false)
            findNavController().navigate(
                R.id.action_newMultiFitGallery_to_multiFitEditor,
                Bundle(),
                NavOptions.Builder().setLaunchSingleTop(true).build()
            )
        }.onFailure {
            Log.e("NewMultiFitGallery", "openEditor: error $it")
        }
    }

    /**
     * Does nothing while gallerySaveTracker is false. Outside replace mode the activity finishes
     * once the interstitial flow calls back. Constants.interstitialStrategyOld picks the old or
     * new ad call, and the old one gets finish for both of its callbacks.
     */
    fun backPress() {
        try {
            if (gallerySaveTracker) {
                if (!fromReplace) {
                    if (!Constants.interstitialStrategyOld) {
                        try {
                            activity?.showNewInterstitial(activity?.interstitialBack()) {
                                _activity?.finish()
                            }
                        } catch (e: Throwable) {

                        }
                    } else {
                        activity?.showInterstitial(
                            { _activity?.finish() },
                            { _activity?.finish() },
                            Constants.showImageSelectionBackAd
                        )
                    }

                } else {
                    //from replace
                    setFragmentResult(
                        "requestKey", bundleOf(
                            "refresh" to true,
                            "configChange" to configChanges
                        )
                    )
                    // Both branches cancel the activity result and pop back. Only the
                    // non-background branch first puts tempPathList back into imageEnhancedPath,
                    // which drops any slots changed during this visit.
                    try {
                        if (bgOrNot == BgResultEnum.BACKGROUND_GALLERY.value) {
                            _activity!!.setResult(Activity.RESULT_CANCELED)
                            findNavController().popBackStack()
                        } else {
                            multiFitEditorViewModel.imageEnhancedPath.clear()
                            multiFitEditorViewModel.imageEnhancedPath.addAll(tempPathList)
                            _activity!!.setResult(Activity.RESULT_CANCELED)
                            findNavController().popBackStack()
                        }
                    } catch (e: Throwable) {

                    }
                }

            }
        } catch (e: Exception) {
            Log.e("error", "backPress: ",e )
        }

    }


    /**
     * Acts only while the processing sheet is showing and the user is not pro. true shows the
     * native ad container; false hides it with INVISIBLE, so it still takes up space in the
     * layout.
     */
    fun hideOrShowAd(bool: Boolean) {
        try {
            if (activity != null && bottomSheetProcessDialog?.isShowing == true && !isProVersion()) {
                if (bool) {
                    bottomSheetProcessDialogBinding?.nativeContainer?.visibility =
                    View.VISIBLE
                } else {
                    if(isProVersion()) {
                        bottomSheetProcessDialogBinding?.nativeContainer?.visibility =
                            View.GONE
                    } else {
                        bottomSheetProcessDialogBinding?.nativeContainer?.visibility =
                            View.INVISIBLE
                    }
                }
            }
        }catch (th:Throwable){

        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        this._context = context
        this._activity = context as AppCompatActivity
    }

    /**
     * Becomes true on the first configuration change and is not reset in this class. backPress
     * sends it with the replace result under "configChange".
     */
    var configChanges = false


    /**
     * Resolves surface_clr again through the current context, so the retained root view gets the
     * color for the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        try {
            configChanges = true
            if (_binding != null) {
                context?.let {
                    _binding!!.root.setBackgroundColor(
                        getColorWithSafetyCheck(
                            R.color.surface_clr,
                            it
                        )
                    )
                }
            }
        }catch (e:Throwable){

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resets the picker's static folder position, so each new gallery screen starts on the
        // first folder.
        GalleryListDialogFragment.selectedFolderPos = 0
        // Create the shared gallery view model up front
        galleryViewModel
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A missing argument falls back to the ADD_BUTTON value, which sends next into the add or
        // replace branch rather than the background one.
        bgOrNot =
            arguments?.getString("bgOrNot") ?: BgResultEnum.ADD_BUTTON.value
        // getBoolean already gives false for a missing key; the elvis only covers a null arguments
        // bundle.
        fromReplace = arguments?.getBoolean("fromReplace") ?: false
        if (_binding == null) {
            _binding =
                FragmentNewMultiFitGalleryBinding.inflate(inflater, container, false)


            // Built once per binding; _activity!! relies on onAttach having run.
            bottomSheetProcessDialog =
                BottomSheetDialog(_activity!!, R.style.BottomSheetDialog)
            bottomSheetProcessDialogBinding = ExitDialogBinding.inflate(layoutInflater)
            bottomSheetProcessDialogBinding?.root?.let {
                bottomSheetProcessDialog?.setContentView(
                    it
                )
            }
            (bottomSheetProcessDialogBinding?.discardBtn as TextView?)?.text =
                getText(R.string.processing_please_wait)
            // The exit-dialog layout is reused as a progress notice. The discard button shows the
            // wait text, the exit button is removed, and the native layout is hidden but keeps its
            // space.
            bottomSheetProcessDialogBinding?.exitBtn?.visibility = View.GONE
            (bottomSheetProcessDialogBinding?.mediumNativeLayout as View?)?.visibility = View.INVISIBLE

            // Not cancelable, so the user cannot dismiss the sheet while the copy runs.
            bottomSheetProcessDialog?.setCancelable(false)
            // Transparent window so only the sheet content is drawn
            bottomSheetProcessDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Background replacement leaves tempPathList empty, and back then restores nothing.
            if (fromReplace) {
                if (bgOrNot != BgResultEnum.BACKGROUND_GALLERY.value) {
                    tempPathList.addAll(multiFitEditorViewModel.imageEnhancedPath)
                }
            }

            // The analytics event is sent only for a fresh visit, not for a replacement.
            if (!fromReplace) {
                eventForGalleryAndEditor("gallery_multi_fit", "", false)
            }


            // Clear the selection when navigating to the gallery screen
            galleryViewModel.selectedImages.clear()

            // Retrieve images from selectedImagesForMaintainingState
            if (args.fromBack) {
                try {
                    // Each saved model is marked selected again and gets its saved counter. When
                    // checkForSafety rejects the index, the counter falls back to 0.
                    galleryViewModel.selectedImagesForMaintainingState.forEachIndexed { index, model ->
                        model.isSelected = true
                        model.selectedImageCounter =
                            (if (checkForSafety(
                                    index,
                                    galleryViewModel.selectedCounterForMaintainingState
                                )
                            ) {
                                galleryViewModel.selectedCounterForMaintainingState[index]
                            } else {
                                0
                            } as Int)
                        galleryViewModel.selectedImages.add(model)
                    }
                    // Both lists are emptied after the restore, so a later fromBack visit cannot
                    // add the same models twice.
                    galleryViewModel.selectedImagesForMaintainingState.clear()
                    galleryViewModel.selectedCounterForMaintainingState.clear()
                } catch (e: Throwable) {

                }
            }


            // The gallery list is hosted as a child fragment
            val mFragmentManager = childFragmentManager

            // This local args shadows the navArgs property until the end of the try block.
            try {
                val args = bundleOf(
                    "from_collage" to true,
                    "fromReplace" to fromReplace,
                    "bgOrNot" to bgOrNot
                )
                currentFragment = GalleryListDialogFragment().apply {
                    arguments = args
                }

                // Check the fragment stack for the fragment with tag "gallery"
                val fragment = mFragmentManager.findFragmentByTag("gallery")

                // An existing "gallery" child, as the child manager keeps after recreation, is
                // reused and pointed back at this listener. commitNowAllowingStateLoss applies it
                // at once, even after state has been saved.
                if (fragment != null) {
                    (fragment as? GalleryListDialogFragment)?.myListener = this
                    mFragmentManager.beginTransaction()
                        .replace(_binding!!.fragmentContainer.id, fragment)
                        .commitNowAllowingStateLoss()
                } else {
                    // If the fragment is not found in the stack, add the new instance
                    currentFragment?.let {
                        // commit only schedules the add, so the listener set on the next line is
                        // in place before the child runs.
                        mFragmentManager.beginTransaction()
                            .add(_binding!!.fragmentContainer.id, it, "gallery")
                            .commit()
                        it.myListener = this
                    }
                }
            } catch (e: Exception) {
                Log.e("error", "navigate: ",e )
            }
        }
        // The copy into the app's storage: its processing sheet, then the editor (or, for Add
        // and a background photo, the answer to the editor).
        multiFitEditorViewModel.state.asLiveData().observe(viewLifecycleOwner, NewMultiFitGalleryObserveData(this))
        // Tied to viewLifecycleOwner, so the dispatcher drops it with the view. The callback field
        // keeps a reference for manual removal.
        val backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backPress()
            }
        }
        callback = backCallback
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,backCallback)

        // Returns the retained root, so a recreated view shows the same tree.
        return _binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        callback?.remove()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the back callback with the view, so system back stops reaching backPress until
        // onCreateView registers a new callback.
        callback?.remove()
    }

    override fun onDetach() {
        super.onDetach()
        // Releases the activity. A later !! use of _activity would throw until the fragment
        // attaches again.
        _activity = null
    }

    /**
     * Blocks a second onSelection while updateSelection is still running.
     */
    var clickable = true
    /**
     * While false, backPress and onSelection do nothing.
     */
    var gallerySaveTracker = true

    /**
     * condition decides whether saving starts. Background mode clears the pick marks and goes on.
     * A null bgOrNot is logged and goes on. Replace mode rebuilds imageEnhancedPath as the
     * snapshot plus each new pick. Add mode needs at least two picks.
     */
    override fun onNextClick() {
        try {
            val condition = when (bgOrNot) {
                BgResultEnum.BACKGROUND_GALLERY.value -> {
                    galleryViewModel.selectedImages.forEach {
                        it.isSelected = false
                        it.selectedImageCounter = 0
                    }
                    true
                }
                null -> {
                    Log.e("NewMultiFitGallery", "onNextClick: bgOrNot $bgOrNot is null")
                    true
                }
                else -> {
                    if (fromReplace) {
                        multiFitEditorViewModel.imageEnhancedPath.clear()
                        multiFitEditorViewModel.imageEnhancedPath.addAll(tempPathList)
                        galleryViewModel.selectedImages.forEach {
                            it.isSelected = false
                            it.selectedImageCounter = 0
                            multiFitEditorViewModel.imageEnhancedPath.add(ImagesModel(it.path,it.path))
                        }
                        true
                    } else {
                        // One pick shows the toast and returns false, so nothing is saved and the
                        // screen stays open.
                        if (galleryViewModel.selectedImages.size < 2) {
                            Toast.makeText(_activity!!,"Select Minimum 2 Images",
                                Toast.LENGTH_SHORT).show()
                            false
                        } else {
                            // Stores state for a fromBack return. Counters are recorded before
                            // being reset: values above 1 stay and 1 becomes 0. For example,
                            // counters 1, 2 and 3 are saved as [1, 2, 3], and the models are left
                            // with 0, 2 and 3. Paths go in selectedImages order.
                            multiFitEditorViewModel.imageEnhancedPath.clear()
                            galleryViewModel.selectedImagesForMaintainingState.clear()
                            galleryViewModel.selectedCounterForMaintainingState.clear()
                            galleryViewModel.selectedImages.forEach {
                                it.isSelected = false
                                galleryViewModel.selectedCounterForMaintainingState.add(it.selectedImageCounter)
                                it.selectedImageCounter = if(it.selectedImageCounter>1) it.selectedImageCounter else 0
                                multiFitEditorViewModel.imageEnhancedPath.add(ImagesModel(it.path,it.path))
                                galleryViewModel.selectedImagesForMaintainingState.add(it)
                            }
                            true
                        }
                    }
                }
            }
            // sendSaveImages runs off the main thread and gets the fragment itself.
            if (condition) {
                // The picks are copied into the app's storage first; the state observer opens the
                // editor once that is done.
                lifecycleScope.launch(Dispatchers.IO) {
                    sendSaveImages(this@NewMultiFitGallery)
                }
            }
        }catch (th:Throwable){
            Log.e("NewMultiFitGallery", "onNextClick: error:",th )
        }

    }

    override fun onSelection(path: String) {
        // Each pick takes its slot in the editor's list (updateSelection); next opens the editor.
        if(gallerySaveTracker && clickable){
            // Runs on Main, so the clickable flag changes on the UI thread. It stays false until
            // updateSelection returns.
            lifecycleScope.launch(Dispatchers.Main) {
                clickable = false
                updateSelection(this@NewMultiFitGallery, path)
                clickable = true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onBackClick() {
        // Back from the picker takes the same path as system back.
        backPress()
    }

    override fun setRecyclerViewListener(view: RecyclerView) {
    }

}
