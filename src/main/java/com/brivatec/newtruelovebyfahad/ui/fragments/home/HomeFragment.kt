/*
 * Builds the home tab from the activity-scoped HomeAndTemplateViewModel. onViewCreated hands each
 * button an action object, sets up a vertical list of category rows and observes
 * homeAndTemplateScreen. It requests data only when the cached value is not already a success. A
 * success fills the rows through TemplatesBaseFragment.templateCategories for HOME_SCREEN, an
 * error hides the list, and both stop the pull-to-refresh spinner. selectCategory sends a named
 * option either to an editor action or to the frames list. The launcher methods work only when
 * MainActivity hosts the tab.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brivatec.newtruelovebyfahad.databinding.FragmentHome2Binding
import com.brivatec.newtruelovebyfahad.ui.activities.main.MainActivity
import com.brivatec.newtruelovebyfahad.ui.fragments.home.adapter.HomeParentRecyclerAdapter
import com.brivatec.newtruelovebyfahad.ui.fragments.template.TemplatesBaseFragment
import com.brivatec.newtruelovebyfahad.utils.gone
import com.brivatec.newtruelovebyfahad.utils.setSingleClickListener
import com.brivatec.newtruelovebyfahad.utils.visible
import com.prilafen.stitch.presentationUi.activities.StitchActivity
import com.example.multi_fit_stitch.presentationUi.activities.MultiFitActivity
import com.project.common.utils.enums.MainMenuOptions
import com.project.common.repo.api.apollo.helper.Response
import com.project.common.utils.parentScreen
import com.project.common.viewmodels.HomeAndTemplateViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * The home tab: the frame categories of the backend's home screen (getHomeAndTemplateScreenData),
 * each a row of frames with "see all" (SelectCategoryNavigateFirst: the frames list), the editor
 * buttons (collage, photo editor, stitch, multi-fit, AI enhancer), settings, the offer and the pro
 * button (ProScreenAction). A frame opens through MainActivity.frameClick; pulling down reloads the
 * lists.
 */
@AndroidEntryPoint(Fragment::class)
class HomeFragment : Hilt_HomeFragment() {

    /**
     * Set in onAttach by a hard cast, so attaching to a host that is not an AppCompatActivity
     * throws there.
     */
    lateinit var mActivity: AppCompatActivity
    var mContext: Context? = null
    /**
     * Non-null only from onCreateView until onDestroyView; onViewCreated reads it once into a
     * local.
     */
    var _binding: FragmentHome2Binding? = null

    /** The main screen holding this tab; its launcher starts the editors. */
    var parentActivity: MainActivity? = null

    /** Set when "see all" should open the template categories instead of the frames list. */
    var forTemplateScreen = false

    /**
     * Looked up once in onCreate, before this fragment has any view.
     */
    lateinit var navController: NavController

    /**
     * Scoped to the activity, so the last answer outlives this view and can be reused by the check
     * in onViewCreated instead of refetching.
     */
    private val homeAndTemplateViewModel: HomeAndTemplateViewModel by activityViewModels()
    var homeAdapter: HomeParentRecyclerAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        mActivity = context as AppCompatActivity
        // A safe cast: under any other host this is null, and the refresh and launcher calls below
        // silently do nothing.
        parentActivity = context as? MainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navController = findNavController()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // parentScreen is shared top-level state, reset here on every view creation so later
        // events are reported as coming from "home".
        parentScreen = "home"
        _binding = FragmentHome2Binding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = _binding ?: return
        // Each action receives the fragment itself and reads its fields when clicked, not when it
        // is built.
        binding.proBtn.setSingleClickListener(ProScreenAction(this))
        binding.giftIcon.setSingleClickListener(OfferPanelAction(this))
        binding.menuContainer.setSingleClickListener(SettingsNavigationAction(this))
        binding.collageBtn.setSingleClickListener(CollageOpenAction(this))
        binding.photoEditorBtn.setSingleClickListener(PhotoEditorCategoryAction(this))
        binding.stitchBtn.setSingleClickListener(StitchCategoryAction(this))
        binding.multiFitBtn.setSingleClickListener(MultiFitCategoryAction(this))
        binding.aiEnhanceLayout.setSingleClickListener(EnhancerOpenAction(this))

        // "See all" passes the row's api option to SelectCategoryNavigateFirst. A frame tap drops
        // the tag argument and opens the frame through the shared template path with "home" as its
        // source.
        homeAdapter = HomeParentRecyclerAdapter(
            onCategorySeeAllClick = { apiOption -> SelectCategoryNavigateFirst(this, apiOption).invoke() },
            onFrameClick = { frame, position, apiOption, _, categoryName, recyclerView ->
                TemplatesBaseFragment.openTemplateFrame(activity, frame, position, apiOption, categoryName, recyclerView, "home")
            }
        )
        val list = binding.homeParentRecyclerView as androidx.recyclerview.widget.RecyclerView
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = homeAdapter

        val refresh = binding.swipeToRefresh as SwipeRefreshLayout
        // A pull reloads the home answer and, through MainActivity, the templates and frames. The
        // spinner keeps turning until the observer below sees a success or an error.
        refresh.setOnRefreshListener {
            homeAndTemplateViewModel.getHomeAndTemplateScreenData()
            parentActivity?.refreshTemplateAndFrames()
        }
        homeAndTemplateViewModel.homeAndTemplateScreen.observe(viewLifecycleOwner) { response ->
            when (response) {
                is Response.Loading, is Response.ShowSlowInternet -> Unit
                is Response.Success -> {
                    refresh.isRefreshing = false
                    list.visible()
                    homeAdapter?.updateDataList(TemplatesBaseFragment.templateCategories(response.data, HOME_SCREEN))
                }
                is Response.Error -> {
                    refresh.isRefreshing = false
                    list.gone()
                }
            }
        }
        // A first open finds no value and requests one. A rebuilt view that already holds a
        // Success gets it redelivered to the new observer at once, with no new call.
        if (homeAndTemplateViewModel.homeAndTemplateScreen.value !is Response.Success) {
            homeAndTemplateViewModel.getHomeAndTemplateScreenData()
        }
    }

    /**
     * What a home button or menu option opens: the editor it names (after the category's ad step),
     * or else the frames of that kind.
     */
    fun selectCategory(option: String, categoryName: String, from: String) {
        // Options are matched by their menu titles. The enhancer counts as opened from the button
        // only when from is exactly "btn". Any other option, including an unknown one, opens the
        // frames list for categoryName.
        when (option) {
            MainMenuOptions.PHOTOEDITOR.title -> SelectCategoryPhotoEditorAction(this, from).invoke()
            MainMenuOptions.STITCH.title -> SelectCategoryStitchAction(this, from).invoke()
            MainMenuOptions.MULTIFIT.title -> SelectCategoryMultiFitAction(this, from).invoke()
            MainMenuOptions.AI_ENHANCE.title -> openEnhancer(from == "btn")
            else -> SelectCategoryNavigateFirst(this, categoryName).invoke()
        }
    }

    fun openEnhancer(fromBtn: Boolean) = OpenEnhancerAction(this, fromBtn).invoke()

    fun navigateToStitch() {
        // Started through the host's launcher so its result returns to MainActivity; without that
        // host nothing starts.
        parentActivity?.activityLauncher?.launch(Intent(mActivity, StitchActivity::class.java))
    }

    fun navigateToMultiFit() {
        parentActivity?.activityLauncher?.launch(Intent(mActivity, MultiFitActivity::class.java))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        /** The backend's screen whose categories the home tab lists. */
        const val HOME_SCREEN = "Home"
    }
}
