/*
 * Runs the search screen. It sets up a text field, a chip row of recent searches, expand and clear
 * controls, and a suggestion list, and keeps them in step with flows in an activity-scoped
 * SearchViewModel. onCreate picks the hint and builds the list adapter once per instance. Each new
 * view wires listeners to them in onViewCreated, and onDestroyView detaches everything. The
 * companion flags clearTxt and previousQuery outlive any one instance. onViewCreated consumes them
 * once, and onDestroy resets them.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.search

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.brivatec.newtruelovebyfahad.databinding.FragmentSearchBinding
import com.brivatec.newtruelovebyfahad.ui.activities.main.FrameObject
import com.brivatec.newtruelovebyfahad.ui.activities.main.MainActivity
import com.brivatec.newtruelovebyfahad.ui.fragments.search.adapter.SearchRecyclerAdapter
import com.project.common.utils.navigateFragment
import com.brivatec.newtruelovebyfahad.utils.setSingleClickListener
import com.google.android.material.chip.Chip
import com.project.common.utils.parentScreen
import com.project.common.db_table.RecentSearchTable
import com.project.common.utils.ConstantsCommon
import com.project.common.utils.getEventCategoryName
import com.project.common.utils.hideKeyboard
import com.project.common.viewmodels.SearchViewModel
import com.normelia.collagemaker.photoeffects.photoeditor.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class SearchFragment : Hilt_SearchFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView, so code that can run outside that
     * window uses safe calls.
     */
    internal var _binding: FragmentSearchBinding? = null
    /**
     * Built once in onCreate and reattached to each new view's RecyclerView, so it outlives
     * individual views.
     */
    internal var recyclerParentAdapter: SearchRecyclerAdapter? = null
    /**
     * Scoped to the activity, so the expanded flag, query and recent searches survive this
     * fragment's view being recreated.
     */
    val searchViewModel: SearchViewModel by activityViewModels()

    internal var navController: NavController? = null

    /**
     * Shown as the field's hint and used as the query when a blank search is submitted; onCreate
     * replaces the default.
     */
    var currentHint = "nature"
    val listOfRandomQuery = listOf(
        "ProfilePic",
        "AIBlend",
        "AIEffects",
        "BackgroundArt",
        "DoubleExposure",
        "OverlayEffect"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        navController = findNavController()
        parentScreen = "search"

        // When a "show_home_screen" result arrives, this screen pops itself off the back stack.
        setFragmentResultListener("show_home_screen") { _, _ ->
            navController?.popBackStack()
        }

        // (0..5) is inclusive, giving 0 to 5, and the list has six entries, so every draw picks
        // one; for example, 3 gives "DoubleExposure".
        val random = (0..5).random()
        if (random < listOfRandomQuery.size && random >= 0) {
            currentHint = listOfRandomQuery[random]
        }

        // Item clicks in the suggestion list are handed to a SearchClickListener that holds this
        // fragment.
        recyclerParentAdapter = SearchRecyclerAdapter(SearchClickListener(this))
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with attachToParent false because the fragment attaches the returned root
        // itself.
        _binding = FragmentSearchBinding.inflate(inflater, container, false)
        return _binding!!.root
    }


    override fun onDestroy() {
        // Resets the companion flags so the next instance starts with no pending clear or restore.
        searchViewModel.clearBgPacks()
        clearTxt = false
        previousQuery = ""
        super.onDestroy()
    }

    override fun onDestroyView() {
        runCatching {
            // The adapter lives longer than the view, so it is detached here to drop the view's
            // link to it.
            _binding?.recyclerView?.adapter = null
            (_binding?.searchEditText as EditText?)?.addTextChangedListener(null)
            (_binding?.searchEditText as EditText?)?.setOnEditorActionListener(null)
            // This runs before the binding is nulled; if the binding is already null, the `!!`
            // throws and runCatching skips the rest.
            _binding!!.searchEditText.hideKeyboard(activity)
            _binding = null
        }
        // Called outside runCatching so the superclass always runs, even if cleanup fails.
        super.onDestroyView()
    }

    /**
     * Appends one chip per recent search to chipGroup; the caller removes old chips first. Each
     * chip is built in its own runCatching, so one bad item is skipped, and nothing is added while
     * the fragment has no context.
     */
    internal fun addChips(list: List<RecentSearchTable>) {
        _binding?.apply {
            runCatching {
                list.forEachIndexed { index, item ->
                    this@SearchFragment.context?.let { ctx ->
                        runCatching {
                            val chip = Chip(ctx, null)
                            chip.text = item.searchValue
                            chip.textSize = 14f
                            chip.setTextColor(Color.WHITE)
                            chip.setChipBackgroundColorResource(R.color.chip_back)
                            // The group is sized to a single row of chips
                            if (index == 0) {
                                _binding?.chipGroup?.let { group ->
                                    if (chip.minHeight != -1) {
                                        // A minHeight of -1 leaves the group's height untouched.
                                        group.layoutParams.height = chip.minHeight
                                    }
                                }
                            }
                            chip.isCheckable = false
                            chip.setSingleClickListener {
                                // The tap action gets this exact chip and reads its text when
                                // tapped.
                                SearchChipClickAction(this@SearchFragment, chip)()
                            }
                            chipGroup.addView(chip)
                        }
                    }
                }

                // A listener is registered only while expand is hidden; once it is shown, nothing
                // here hides it again.
                if (expand.visibility != View.VISIBLE) {
                    chipGroup.viewTreeObserver.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // Removed on the first callback, so the check runs once per addChips
                            // call.
                            chipGroup.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            // Offer the expand button once the chips wrap past the first row
                            val lastChip = chipGroup.getChildAt(chipGroup.childCount - 1)
                            // lastChip is null when no chips were added; a top greater than 0
                            // means the chip sits below the first row.
                            if (lastChip != null && lastChip.top > 0) {
                                expand.visibility = View.VISIBLE
                            }
                        }
                    })
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding?.apply {
            val searchEditText = searchEditText as EditText
            val expand = expand as ImageFilterView

            // The soft keyboard is requested on focus only while ConstantsCommon reports a network
            // connection.
            searchEditText.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus && ConstantsCommon.isNetworkAvailable) {
                    activity?.also {
                        val inputMethodManager =
                            it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.showSoftInput(
                            searchEditText,
                            InputMethodManager.SHOW_IMPLICIT
                        )
                    }
                }
            }

            searchEditText.setHint(currentHint)
            // Requesting focus right after wiring the listener lets the keyboard open as the
            // screen appears.
            searchEditText.requestFocus()
            // Returns true only for the search action, so other editor actions keep their default
            // handling.
            searchEditText.setOnEditorActionListener { _, actionId, _ ->
                var handled = false
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    handled = true

                    val query = searchEditText.text.toString()
                    // Whitespace counts as blank, so the hint is searched instead; with the hint
                    // "AIBlend", "AIBlend" is recorded, logged and opened.
                    if (query.isBlank()) {
                        searchViewModel.addToRecent(currentHint)
                        (activity as? MainActivity)?.eventForCategoryClick(
                            FrameObject(
                                "search",
                                "",
                                currentHint.getEventCategoryName(),
                                "search",
                                2019

                            )
                        )
                        val action =
                            SearchFragmentDirections.actionSearchFragmentToSearchFrameFragment(
                                currentHint
                            )
                        activity?.navigateFragment(action, R.id.searchFragment)
                    } else {
                        // At least three characters are needed: "sky" (length 3) is searched, "ab"
                        // gets the error.
                        if (query.length > 2) {
                            runCatching {
                                searchViewModel.addToRecent(query)
                                (activity as? MainActivity)?.eventForCategoryClick(
                                    FrameObject(
                                        "search",
                                        "",
                                        query.getEventCategoryName(),
                                        "search",
                                2019

                                    )
                                )
                                val action =
                                    SearchFragmentDirections.actionSearchFragmentToSearchFrameFragment(
                                        query
                                    )
                                activity?.navigateFragment(action, R.id.searchFragment)
                            }
                        } else {
                            searchEditText.error = "Must be at least 3 characters"
                            // Dispatchers.Main dispatches, so the text is cleared after this
                            // editor callback returns.
                            lifecycleScope.launch(Dispatchers.Main) {
                                searchEditText.text.clear()
                            }
                            // The error goes again after a while (ClearSearchErrorJob).
                            val binding = this@apply
                            // The binding is captured as a local so the job works on this view's
                            // binding even if _binding changes later.
                            lifecycleScope.launch(Dispatchers.Main) { ClearSearchErrorJob(binding).run() }
                        }
                    }
                }
                handled
            }

            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = recyclerParentAdapter

            // A new view starts collapsed, so match it to a flag that is still expanded.
            if (searchViewModel._isRecentLayoutExpanded.value == 1) {
                clearSearches.visibility = View.VISIBLE
                cancelTxt.visibility = View.GONE
                expand.setImageResource(R.drawable.ic_tick_done)
            }

            // Toggles between collapsed (0) and expanded (1). Expanded shows clearSearches with a
            // tick icon and hides cancelTxt; collapsed does the reverse.
            expand.setSingleClickListener {
                if (searchViewModel._isRecentLayoutExpanded.value == 0) {
                    clearSearches.visibility = View.VISIBLE
                    cancelTxt.visibility = View.GONE
                    expand.setImageResource(R.drawable.ic_tick_done)
                } else {
                    clearSearches.visibility = View.GONE
                    cancelTxt.visibility = View.VISIBLE
                    expand.setImageResource(R.drawable.ic_clear_recent)
                }

                // The flag is flipped only after the views are updated, so both checks read the
                // same old value.
                searchViewModel._isRecentLayoutExpanded.value =
                    if (searchViewModel._isRecentLayoutExpanded.value == 0) {
                        1
                    } else {
                        0
                    }
            }

            // Clearing all searches also returns the controls to collapsed and hides the
            // recent-search header.
            clearSearches.setSingleClickListener {
                searchViewModel.clearAllRecentSearches()
                clearSearches.visibility = View.GONE
                cancelTxt.visibility = View.VISIBLE
                expand.setImageResource(R.drawable.ic_clear_recent)
                recentSearch.visibility = View.GONE
                searchViewModel._isRecentLayoutExpanded.value = 0
            }
            // Every edit is mirrored into _searchQuery, which drives the placeholder collector
            // below.
            searchEditText.addTextChangedListener {
                searchViewModel._searchQuery.value = it.toString()
            }
            // Typed text asks for the tag suggestions (SearchTextWatcher).
            searchEditText.addTextChangedListener(SearchTextWatcher(this@SearchFragment))

            // Clearing the text also sets _searchQuery to blank through the listener above.
            cancelTxt.setSingleClickListener {
                searchEditText.text.clear()
            }

            homeUpBtn.setSingleClickListener {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }

            // A one-shot request: the new view starts empty and the flag is consumed.
            if (clearTxt) {
                clearTxt = false
                searchEditText.text.clear()
            }

            // Turning off view state saving stops the framework from restoring old text; only
            // previousQuery below restores it.
            _binding!!.searchEditText.setSaveEnabled(false)

            // Restores a pending query once and then clears it, so later views start empty.
            if (previousQuery.isNotBlank()) {
                searchEditText.setText(previousQuery)
                previousQuery = ""
            }
        }

        // Without a connection the screen shows its offline state (EmptyStateHandler).
        searchViewModel._networkState.observe(viewLifecycleOwner, FunctionObserver(EmptyStateHandler(this)))

        // The tag suggestions for the typed text fill the list (observeStates).
        viewLifecycleOwner.lifecycleScope.launch { observeStates() }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each emitted list rebuilds the chips from scratch. An empty list hides the header
            // and the group and adds no chips.
            searchViewModel.recentSearches.collectLatest { recentSearches ->
                _binding?.apply {
                    chipGroup.removeAllViews()
                    val visibility = if (recentSearches.isEmpty()) View.GONE else View.VISIBLE
                    recentSearch.visibility = visibility
                    chipGroup.visibility = visibility
                }
                addChips(recentSearches)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The placeholder shows only while the query is blank or whitespace.
            searchViewModel._searchQuery.collectLatest { query ->
                _binding?.tryNowPlaceholder?.visibility =
                    if (query.isBlank()) View.VISIBLE else View.GONE
            }
        }

        // This is launched on IO in the fragment's scope, not the view's, and runs again each time
        // a view is created.
        lifecycleScope.launch(Dispatchers.IO) {
            searchViewModel.getLastRecentSearches()
        }
    }

    /**
     * These are static, so they are shared by every instance and persist after one is destroyed
     * until onDestroy resets them.
     */
    companion object {
        var clearTxt = false
        var previousQuery = ""
    }

}
