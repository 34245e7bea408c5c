/*
 * Shows the saved drafts held by an activity-scoped DraftViewModel in a recycler list, and reopens
 * a tapped draft in the editor it was made with. onCreateView builds the binding, then the
 * adapter, the state observer and the try-now listener, in that order. A tap goes through a media
 * permission check, a network check, an analytics event and an interstitial call. Both
 * interstitial callbacks copy the draft's fields into ConstantsCommon globals and then launch the
 * editor through MainActivity's launcher. The observer turns each Success into a reversed list for
 * the adapter and then resets the state to Idle.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.mywork.pager.childs

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.example.ads.Constants
import com.example.ads.admobs.utils.showInterstitial
import com.brivatec.newtruelovebyfahad.databinding.FragmentDraftBinding
import com.brivatec.newtruelovebyfahad.ui.activities.editors.collage.CollageEditorActivity
import com.brivatec.newtruelovebyfahad.ui.activities.main.MainActivity
import com.brivatec.newtruelovebyfahad.ui.fragments.mywork.adapter.MyWorkRV
import com.brivatec.newtruelovebyfahad.utils.Permissions
import com.project.common.utils.enums.MainMenuOptions
import com.brivatec.newtruelovebyfahad.utils.gone
import com.brivatec.newtruelovebyfahad.utils.isNetworkAvailable
import com.brivatec.newtruelovebyfahad.utils.setSingleClickListener
import com.brivatec.newtruelovebyfahad.utils.showToast
import com.project.common.utils.firebaseAnalytics
import com.project.common.utils.parentScreen
import com.project.blend_effect.ui.main.activity.BlendEffectEditorActivity
import com.project.common.utils.ConstantsCommon
import com.project.frame_placer.ui.main.activity.FramePlacerActivity
import com.project.frame_placer.ui.main.viewmodel.DraftViewModel
import com.project.frame_placer.ui.main.viewstate.DraftViewState
import com.project.photo_editor.ui.main.activity.PhotoEditorActivity
import com.prilafen.stitch.presentationUi.activities.StitchActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class DraftFragment : Hilt_DraftFragment() {

    /**
     * Holds the view binding from onCreateView and is replaced by a fresh binding each time the
     * view is created.
     */
    private var _binding: FragmentDraftBinding? = null
    /**
     * Scoped to the host activity, so the held draft list and its state outlive this fragment's
     * view and are shared with any other fragment of that activity that asks for DraftViewModel.
     */
    private val draftViewModel by activityViewModels<DraftViewModel>()
    /**
     * Created with an empty list in initRecyclerView and filled only by the Success branch of the
     * observer; it stays null until the first view is built.
     */
    private var draftAdapter: MyWorkRV? = null
    var mContext: Context? = null
    var mActivity: AppCompatActivity? = null
    private var navController: NavController? = null

    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // The cast throws a ClassCastException when the host is not an AppCompatActivity; the same
        // object is later also cast to Permissions on each draft tap.
        mActivity = context as AppCompatActivity
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // findNavController throws an IllegalStateException if this fragment is not inside a
        // navigation host, so creating it anywhere else fails here.
        navController = findNavController()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDraftBinding.inflate(inflater, container, false)
        // The adapter must be set up before the observer so the Success branch finds draftAdapter
        // non-null; with a null adapter the list update is skipped while the placeholders still
        // switch.
        _binding?.apply {
            initRecyclerView()
            initObservers()
            initListener()
        }
        return _binding!!.root
    }


    private fun FragmentDraftBinding.initRecyclerView() {
        draftAdapter = MyWorkRV(mContext,
            ArrayList(),
            { frameBody ->
                // editor clicked
                val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Android 13 and later grant image access through READ_MEDIA_IMAGES; older
                    // versions need both external storage permissions, and the chosen array is
                    // spread into the request below.
                    arrayOf(android.Manifest.permission.READ_MEDIA_IMAGES)
                } else {
                    arrayOf(
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    )
                }
                // The cast below throws a ClassCastException if the host activity does not
                // implement Permissions. The action runs only once the permissions are granted,
                // and a decline does nothing; without a network the editor is not opened and only
                // a toast is shown.
                Log.d("DraftFragment", "initRecyclerView: frameBody $frameBody")
                (mActivity as Permissions).checkAndRequestPermissions(*permissions,
                    action = {
                        mContext?.let { con ->
                            if (con.isNetworkAvailable()) {
                                parentScreen = "draft"
                                // Logs one "draft" event whose bundle carries the sub screen, the
                                // action, the source list and the draft's id as a string; for
                                // example, id 12 is sent as "12".
                                firebaseAnalytics?.logEvent("draft",
                                    bundleOf(
                                        "sub_screen" to "draft",
                                        "action" to "clicked"
                                    ).apply {
                                        putString("from", "rv_list")
                                        putString("frame_id", frameBody.id.toString())
                                    })

                                // Both callbacks open the same editor, but only the second also
                                // copies the draft's ratio into ConstantsCommon. Which callback
                                // runs is decided inside showInterstitial, keyed by
                                // Constants.showDraftFrameClickAd.
                                mActivity?.showInterstitial(
                                    {
                                        // The Intent below carries no extras, so the editor learns
                                        // which draft to open only from these ConstantsCommon
                                        // globals, and they must be written before the launch.
                                        ConstantsCommon.resetCurrentFrames()
                                        ConstantsCommon.isDraft = true
                                        ConstantsCommon.parentId = frameBody.id
                                        ConstantsCommon.type = frameBody.type
                                        ConstantsCommon.editor = frameBody.editor
                                        ConstantsCommon.selectedId = frameBody.selectedId
                                        // Picks the editor from the draft's editor string.
                                        // "collage", "photo_editor", "stitch_editor" and the blend
                                        // option title each map to their own activity, and any
                                        // other value opens FramePlacerActivity.
                                        val activityRef = when (frameBody.editor) {
                                            "collage" -> {
                                                CollageEditorActivity::class.java
                                            }
                                            "photo_editor" -> {
                                                PhotoEditorActivity::class.java

                                            }
                                            "stitch_editor" -> {
                                                StitchActivity::class.java

                                            }
                                            MainMenuOptions.BLEND.title -> {
                                                BlendEffectEditorActivity::class.java
                                            }

                                            else -> {
                                                FramePlacerActivity::class.java
                                            }
                                        }
                                        val intent = Intent(con, activityRef)

                                        // The launch goes through MainActivity's launcher, not
                                        // this fragment's, so any result reaches MainActivity.
                                        // Under another host, or once the fragment is detached and
                                        // activity is null, nothing is launched even though the
                                        // globals are already set.
                                        activity?.let {
                                            if (it is MainActivity) {
                                                it.activityLauncher.launch(intent)
                                            }
                                        }

                                    },
                                    {
                                        ConstantsCommon.resetCurrentFrames()
                                        ConstantsCommon.isDraft = true
                                        ConstantsCommon.parentId = frameBody.id
                                        ConstantsCommon.type = frameBody.type
                                        ConstantsCommon.ratio = frameBody.ratio
                                        ConstantsCommon.editor = frameBody.editor
                                        ConstantsCommon.selectedId = frameBody.selectedId
                                        // Same editor mapping as the first callback, so both paths
                                        // open the same activity for a given draft.
                                        val activityRef = when (frameBody.editor) {
                                            "collage" -> {
                                                CollageEditorActivity::class.java
                                            }
                                            "photo_editor" -> {
                                                PhotoEditorActivity::class.java

                                            }
                                            "stitch_editor" -> {
                                                StitchActivity::class.java

                                            }
                                            MainMenuOptions.BLEND.title -> {
                                                BlendEffectEditorActivity::class.java
                                            }
                                            else -> {
                                                FramePlacerActivity::class.java
                                            }
                                        }
                                        val intent = Intent(con, activityRef)

                                        activity?.let {
                                            if (it is MainActivity) {
                                                it.activityLauncher.launch(intent)
                                            }
                                        }
                                    },
                                    key = Constants.showDraftFrameClickAd
                                )
                            } else con.showToast("Connect to Internet!")
                        }
                    },
                    declineAction = { })

            }
        )
        // The adapter is created anew with each view, so its list is empty until the observer
        // delivers a Success.
        draftRv.adapter = draftAdapter
    }

    private fun FragmentDraftBinding.initObservers() {

        // A recreated view's new adapter gets the held list again, as the last view consumed its
        // Success.
        if (draftViewModel._stateDraft.value is DraftViewState.Idle) {
            draftViewModel._stateDraft.value = DraftViewState.Success(draftViewModel.draftFramesList)
        }
        // Bound to the view's lifecycle, so the observer is removed when the view is destroyed and
        // each new view registers its own.
        draftViewModel._stateDraft.observe(viewLifecycleOwner) { stateDraft ->
            Log.d("DraftFragment", "initObservers: stateDraft $stateDraft ")
            when (stateDraft) {
                is DraftViewState.Idle -> {
                    Log.d("DraftState", "observeData: ")
                }

                is DraftViewState.Loading -> {
                    Log.d("DraftState", "observeData: ")
                }

                is DraftViewState.Success -> {
                    // Copies the list so that reversing and mapping leave the view model's list
                    // untouched. The adapter shows the items in reverse order, keeping only each
                    // item's frameParentModel: a held list of A, B, C is shown as C, B, A.
                    val list = ArrayList(stateDraft.list)
                    draftAdapter?.let { adapter ->
                        val reversedList = list.reversed().map { it.frameParentModel }
                        adapter.dataList.clear()
                        adapter.dataList.addAll(reversedList)
                        adapter.notifyDataSetChanged()
                    }

                    // Emptiness is judged from the state's list rather than the adapter's, so the
                    // placeholder, message and button appear whenever the held list is empty, even
                    // if the adapter is null.
                    if(stateDraft.list.isEmpty()){
                        tryNowPlaceholder.visibility = View.VISIBLE
                        noResultFoundTv.visibility = View.VISIBLE
                        tryNowBtn.visibility = View.VISIBLE
                        draftRv.gone()
                    }else{
                        tryNowPlaceholder.gone()
                        noResultFoundTv.gone()
                        tryNowBtn.gone()
                        draftRv.visibility = View.VISIBLE
                    }
                    // Resetting to Idle consumes the Success state, so a LiveData redelivery does
                    // not rebuild the list; a recreated view posts the held list itself (above).
                    // The Idle this posts only reaches the logging branch.
                    draftViewModel._stateDraft.value = DraftViewState.Idle
                }

                else -> {}
            }

        }
    }

    private fun FragmentDraftBinding.initListener() {

        tryNowBtn.setSingleClickListener {
            // The try-now button, shown only with the empty placeholder, leaves this screen by
            // navigating up from the current destination.
            navController?.navigateUp()
        }

    }


}
