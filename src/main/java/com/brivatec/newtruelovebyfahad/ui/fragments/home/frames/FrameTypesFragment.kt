/*
 * Shows a full-screen transparent dialog of frame-type buttons and waits until the dialog is gone
 * before moving to the chosen screen. onCreateView builds the binding by hand, animates the
 * buttons and wires click handlers that store a MainMenuOptions title in mainMenuOption and then
 * navigate up. onDestroy later reads that shared field and, if it is set, navigates to the frames
 * screen with it. So the option must be stored before the dialog is dismissed and destroyed.
 * Tapping the background clears the option, so that dismissal opens nothing.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.home.frames

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import com.brivatec.newtruelovebyfahad.utils.printLog
import com.brivatec.newtruelovebyfahad.MainScreenNavigationDirections
import com.project.common.databinding.DownloadDialogBinding
import com.project.common.utils.enums.MainMenuOptions
import com.normelia.collagemaker.photoeffects.photoeditor.R
import dagger.hilt.android.AndroidEntryPoint
import com.project.common.utils.setOnSingleClickListener

@AndroidEntryPoint(DialogFragment::class)
class FrameTypesFragment : Hilt_FrameTypesFragment() {

    /**
     * Title set by a button tap. Null means the dialog closes without opening frames. It is read
     * only in onDestroy.
     */
    private var mainMenuOption: String? = null
    private var mContext: Context? = null
    /**
     * Captured once in onCreate, so the click handlers and onDestroy use the same controller even
     * after the view is gone.
     */
    private var navController: NavController? = null
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: DownloadDialogBinding? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        val mActivity = context as AppCompatActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navController = this@FrameTypesFragment.findNavController()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_frame_types, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.double_frames_btn
        // Each lookup sets missingId before it runs, so a failed lookup reports exactly that view.
        // For example, if frames_btn is absent, missingId is frames_btn when the exception is
        // thrown.
        val doubleFramesBtn = ViewBindings.findChildViewById<AppCompatImageButton>(view, R.id.double_frames_btn)
        if (doubleFramesBtn != null) {
            missingId = R.id.frames_btn
            val framesBtn = ViewBindings.findChildViewById<AppCompatImageButton>(view, R.id.frames_btn)
            if (framesBtn != null) {
                missingId = R.id.multiplex_frames_btn
                val multiplexFramesBtn =
                    ViewBindings.findChildViewById<AppCompatImageButton>(view, R.id.multiplex_frames_btn)
                if (multiplexFramesBtn != null) {
                    missingId = R.id.single_frames_btn
                    val singleFramesBtn =
                        ViewBindings.findChildViewById<AppCompatImageButton>(view, R.id.single_frames_btn)
                    if (singleFramesBtn != null) {
                        val binding = DownloadDialogBinding(
                            view as ConstraintLayout,
                            doubleFramesBtn,
                            framesBtn,
                            multiplexFramesBtn,
                            singleFramesBtn,
                            3
                        )
                        _binding = binding
                        // One animation instance is shared by the three buttons, so they play the
                        // same entrance together.
                        val fab_open = AnimationUtils.loadAnimation(binding.rootView.context, R.anim.fab_view_anim)
                        singleFramesBtn.startAnimation(fab_open)
                        doubleFramesBtn.startAnimation(fab_open)
                        multiplexFramesBtn.startAnimation(fab_open)

                        // A tap on the backdrop outside the buttons clears any earlier choice, so
                        // onDestroy navigates nowhere.
                        binding.rootView.setOnSingleClickListener { // just back
                            mainMenuOption = null
                            navController?.navigateUp()
                        }

                        // Store the choice, then close. The move to the frames screen happens
                        // later, in onDestroy.
                        singleFramesBtn.setOnSingleClickListener {
                            mainMenuOption = MainMenuOptions.SOLO.title
                            navController?.navigateUp()
                        }
                        doubleFramesBtn.setOnSingleClickListener {
                            mainMenuOption = MainMenuOptions.DUAL.title
                            navController?.navigateUp()
                        }
                        multiplexFramesBtn.setOnSingleClickListener {
                            mainMenuOption = MainMenuOptions.MULTIPLEX.title
                            navController?.navigateUp()
                        }
                        return _binding!!.rootView
                    }
                }
            }
        }
        // Reached only when some lookup returned null. missingId holds the id of that view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Navigation runs here, after navigateUp has removed this dialog, rather than inside the
        // click handlers. Any exception is logged and swallowed, so a navigation failure cannot
        // crash teardown.
        mainMenuOption?.let {
            try {
                navController?.navigate(
                    MainScreenNavigationDirections.actionGlobalNavFramesFragment(it, "")
                )
            } catch (e: Exception) {
                printLog(this, e.message.toString())
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drop the binding so the destroyed view hierarchy is not held in memory.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists only once the dialog is shown, so it is sized here. It is made
        // full-screen and transparent so the root view covers the screen and acts as the
        // tap-to-close backdrop.
        dialog?.window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }
}
