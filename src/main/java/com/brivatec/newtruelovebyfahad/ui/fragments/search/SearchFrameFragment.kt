/*
 * Shows the frames that match a search option passed in the navigation arguments, fetched and held
 * by an activity-scoped SearchViewModel. The adapter is created in onCreate, and the views are
 * wired in onCreateView. In onViewCreated, a network observer asks the view model for frames when
 * the list is empty. A state collector running while the view is resumed then switches between
 * shimmer, the no-result or no-internet placeholder, and the list. Tapping a frame hands a
 * FrameObject to MainActivity. onDestroy resets the shared view model so a later search starts
 * from scratch.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.search

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.ads.Constants.showRewardAdSearch
import com.example.ads.Constants.showSearchFrameClickAd
import com.example.ads.admobs.utils.onResumeBanner
import com.example.inapp.helpers.Constants
import com.facebook.shimmer.ShimmerFrameLayout
import com.brivatec.newtruelovebyfahad.GetSearchFramesQuery
import com.brivatec.newtruelovebyfahad.databinding.SearchFramesFragmentBinding
import com.brivatec.newtruelovebyfahad.ui.activities.main.FrameObject
import com.brivatec.newtruelovebyfahad.ui.activities.main.MainActivity
import com.brivatec.newtruelovebyfahad.ui.fragments.search.adapter.SearchFrameRecyclerAdapter
import com.brivatec.newtruelovebyfahad.utils.gone
import com.brivatec.newtruelovebyfahad.utils.setSingleClickListener
import com.project.common.utils.parentScreen
import com.project.common.datastore.FrameDataStore
import com.project.common.viewmodels.ApiViewModel
import com.project.common.viewmodels.SearchViewModel
import com.project.common.viewmodels.SearchViewStates
import com.normelia.collagemaker.photoeffects.photoeditor.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.project.common.utils.getEventCategoryName
import com.project.common.utils.getProScreen
import com.project.common.utils.setString

/**
 * Hilt injects frameDataStore through the Hilt_SearchFrameFragment base class when the fragment
 * attaches, before any lifecycle code here reads it.
 */
@AndroidEntryPoint(Fragment::class)
class SearchFrameFragment : Hilt_SearchFrameFragment() {

    /**
     * Both view models are scoped to the activity, so their lists, jobs and states outlive this
     * fragment; this is why onDestroy clears them by hand.
     */
    private val searchViewModel by activityViewModels<SearchViewModel>()
    private val apiViewModel by activityViewModels<ApiViewModel>()

    @Inject
    lateinit var frameDataStore: FrameDataStore

    private var mContext: Context? = null
    private var mActivity: AppCompatActivity? = null
    private var _binding: SearchFramesFragmentBinding? = null

    /**
     * Throws a NullPointerException if read before onCreateView assigns _binding; the observers
     * mostly go through _binding? instead, so they stay null-tolerant.
     */
    private val binding get() = _binding!!

    /**
     * The option string is the search term, the title text, the global parentScreen value and the
     * source of the event category name for clicked frames.
     */
    val args: SearchFrameFragmentArgs by navArgs()
    private var navController: NavController? = null
    /**
     * While this is false, onResume makes bannerContainer visible for non-pro users.
     */
    private var visibleAd = false
    private var framesAdapter: SearchFrameRecyclerAdapter? = null


    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment reaches STARTED. A RESULT_OK marks the in-app purchase status as true in
     * the data store.
     */
    private val startMarketForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            mActivity?.let {
                frameDataStore.changeIapStatusData(true, it)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // The cast throws a ClassCastException if the host is not an AppCompatActivity.
        mActivity = context as AppCompatActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires the fragment to be hosted in a NavHost; otherwise findNavController throws, and
        // onCreate fails.
        navController = findNavController()
        // Sets the shared parentScreen value to the search option so other code sees which search
        // screen is active.
        parentScreen = args.option
        // Created in onCreate rather than onCreateView, so the same adapter and its list survive a
        // view being recreated while the fragment lives.
        framesAdapter = SearchFrameRecyclerAdapter(PackClickListener())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SearchFramesFragmentBinding
            .inflate(inflater, container, false)

        // Grows the back button from 0 to 29dp (80px if the density can't be read)
        runCatching {
            val homeUpBtn = binding.homeUpBtn
            // Uses the system display density, not the context's. For example, a density of 2.75
            // gives 29 × 2.75 = 79.75, truncated to 79 px; any exception yields null, which falls
            // back to 80.
            val targetSize = try {
                (29f * Resources.getSystem().displayMetrics.density).toInt()
            } catch (_: Exception) {
                null
            } ?: 80
            // Over 170 ms, each animation frame writes the same value to the width and the height,
            // then requests a layout so the button visibly grows.
            ValueAnimator.ofInt(0, targetSize).apply {
                addUpdateListener { animation ->
                    val size = animation.animatedValue as Int
                    homeUpBtn.layoutParams.width = size
                    homeUpBtn.layoutParams.height = size
                    homeUpBtn.requestLayout()
                }
                duration = 170L
                start()
            }
        }

        binding.homeUpBtn.setSingleClickListener {
            kotlin.runCatching {
                navController?.navigateUp()
            }
        }

        // cancel text btn
        binding.cancelTxt.setSingleClickListener {
            kotlin.runCatching {
                // Differs from the back button only in setting SearchFragment.clearTxt to true
                // before popping back.
                SearchFragment.clearTxt = true
                navController?.navigateUp()
            }
        }

        binding.titleNameTv.setSingleClickListener {
            kotlin.runCatching {
                SearchFragment.clearTxt = SearchFragment.clearTxt
                // Records the current option as SearchFragment.previousQuery before returning, so
                // the search screen can read it when it is shown again.
                SearchFragment.previousQuery = args.option
                navController?.navigateUp()
            }
        }

        // Pro status is read once, when the view is built. Non-pro users get a button that opens
        // the screen class named by getProScreen with from_frames set to false; pro users get the
        // animation paused and the button hidden.
        val isProVersion = Constants.isProVersion()
        if (!isProVersion) {
            binding.proBtn.setSingleClickListener {
                runCatching {
                    activity?.let {
                        val intent = Intent()
                        intent.setClassName(it.applicationContext, getProScreen())
                        intent.putExtra("from_frames", false)
                        startActivity(intent)
                    }
                }
            }
        } else {
            binding.animView.pauseAnimation()
            binding.proBtn.gone()
        }

        return binding.root
    }

    override fun onDestroy() {
        framesAdapter = null

        // Cancel any pending operations
        runCatching {
            // Without these resets, a later instance would find searchFramesList non-empty and
            // skip getFrames, and it could collect this search's last state instead of Idle.
            searchViewModel.getFramesJob?.cancel()
            searchViewModel.searchFramesList.clear()
            searchViewModel._searchFrameState.value = SearchViewStates.Idle
        }

        super.onDestroy()
    }

    override fun onResume() {
        // banner
        super.onResume()
        // Pro status is rechecked on every resume, so a purchase made elsewhere hides the banner
        // the next time the fragment comes back.
        if (!Constants.isProVersion()) {
            _binding?.let { binding ->
                if (!visibleAd) binding.bannerContainer?.setVisibility(View.VISIBLE)

                mActivity?.let { activity ->
                    activity.onResumeBanner(
                        binding.adBannerContainer,
                        binding.crossBannerIv,
                        binding.bannerLayout.adContainer,
                        binding.bannerLayout.shimmerViewContainer
                    )
                }
            }
        } else {
            _binding?.bannerContainer?.let {
                it.gone()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding?.titleNameTv?.text = args.option

        _binding?.framesRv?.apply {
            // The item animator is removed because every update removes and re-inserts the whole
            // list, which would otherwise animate as a full flicker.
            itemAnimator = null
            setHasFixedSize(true)
            adapter = framesAdapter
        }

        _binding?.let { binding ->
            try {
                // Observed with viewLifecycleOwner, so the observer is dropped with the view.
                // While offline, the list is made INVISIBLE, which keeps its layout space, and the
                // no-internet image and text are shown. While online, frames are fetched only if
                // the shared list is empty, so toggling connectivity does not refetch loaded
                // results.
                searchViewModel._networkState.observe(viewLifecycleOwner) { isNetworkAvailable ->
                    _binding?.apply {
                        val viewStub: ViewStub = shimmerViewStub
                        val tvView: TextView = noResultFoundTv
                        val imgView: ImageView = tryNowPlaceholder
                        if (!isNetworkAvailable) {
                            imgView.visibility = View.VISIBLE
                            try {
                                // The loading_view exists only once the stub has been inflated;
                                // before that, the safe cast yields null and stopShimmer is
                                // skipped.
                                val shimmerFrameLayout: ShimmerFrameLayout? = root.findViewById<View>(R.id.loading_view) as? ShimmerFrameLayout
                                shimmerFrameLayout?.stopShimmer()
                                viewStub.gone()
                                tvView.visibility = View.VISIBLE
                                context?.let { it1 ->
                                    Glide.with(it1)
                                        .load(R.drawable.ic_no_internet)
                                        .into(imgView)
                                }
                                tvView.text = context?.let { it1 ->
                                    R.string.no_internet_connect_found_please_try_again.setString(it1)
                                }
                            } catch (_: Throwable) {
                            }
                            framesRv.visibility = View.INVISIBLE
                        } else {
                            imgView.gone()
                            tvView.gone()
                            framesRv.visibility = View.VISIBLE
                            if (searchViewModel.searchFramesList.isEmpty())
                                searchViewModel.getFrames(args.option)
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e("error", "initObservers: ", e)
            }

            // Collect search states while the view is resumed
            try {
                // repeatOnLifecycle starts collection on each resume and cancels it on pause. The
                // 1000-slot buffer with DROP_OLDEST keeps the upstream from suspending when the
                // collector lags, dropping the oldest states beyond that count.
                viewLifecycleOwner.lifecycleScope.launch {
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                        searchViewModel._searchFrameState
                            .buffer(1000, BufferOverflow.DROP_OLDEST)
                            .collect { state ->
                                when (state) {
                                    is SearchViewStates.Loading -> {
                                        withContext(Dispatchers.Main) {
                                            try {
                                                // Making a ViewStub visible inflates its layout the
                                                // first time, which is what makes loading_view
                                                // findable in root on the next line.
                                                binding.shimmerViewStub.visibility = View.VISIBLE
                                                val shimmerFrameLayout: ShimmerFrameLayout? =
                                                    binding.root.findViewById<View>(R.id.loading_view) as? ShimmerFrameLayout
                                                shimmerFrameLayout?.startShimmer()
                                            } catch (_: Throwable) {
                                            }
                                        }
                                    }

                                    is SearchViewStates.Error -> {
                                        withContext(Dispatchers.Main) {
                                            binding.tryNowPlaceholder.visibility = View.VISIBLE
                                            binding.noResultFoundTv.visibility = View.VISIBLE
                                            context?.let { it1 ->
                                                Glide.with(it1)
                                                    .load(R.drawable.no_result_found)
                                                    .into(binding.tryNowPlaceholder)
                                            }
                                            binding.noResultFoundTv.text = "No result found"

                                            try {
                                                val shimmerFrameLayout: ShimmerFrameLayout? =
                                                    binding.root.findViewById<View>(R.id.loading_view) as? ShimmerFrameLayout
                                                shimmerFrameLayout?.stopShimmer()
                                                binding.shimmerViewStub.gone()
                                            } catch (_: Throwable) {
                                            }
                                        }
                                    }

                                    is SearchViewStates.UpdateListFrames -> {
                                        withContext(Dispatchers.Main) {
                                            _binding?.run {
                                                val shimmer = shimmerViewStub
                                                // Notifying the adapter while the RecyclerView is
                                                // computing a layout throws an
                                                // IllegalStateException, so the swap is skipped in
                                                // that case. The placeholder and shimmer updates
                                                // below still run, and the skipped list is not
                                                // retried.
                                                if (!framesRv.isComputingLayout)
                                                    framesAdapter?.let { adapter ->
                                                        val list = state.list
                                                        // The adapter's own list is replaced in place. For
                                                        // example, with 12 old items and 5 new ones, rows 0
                                                        // to 11 are reported removed, and then 5 rows are
                                                        // reported inserted at 0.
                                                        val myList = adapter.myList
                                                        val oldSize = myList.size
                                                        myList.clear()
                                                        myList.addAll(list)
                                                        adapter.notifyItemRangeRemoved(0, oldSize)
                                                        adapter.notifyItemRangeInserted(0, list.size)
                                                    }

                                                // An empty result shows the same no-result image and
                                                // text as the Error state.
                                                if (state.list.isEmpty()) {
                                                    tryNowPlaceholder.visibility = View.VISIBLE
                                                    noResultFoundTv.visibility = View.VISIBLE
                                                    context?.let { it1 ->
                                                        Glide.with(it1)
                                                            .load(R.drawable.no_result_found)
                                                            .into(tryNowPlaceholder)
                                                    }
                                                    noResultFoundTv.text = "No result found"
                                                } else {
                                                    tryNowPlaceholder.gone()
                                                    noResultFoundTv.gone()
                                                }

                                                try {
                                                    val shimmerFrameLayout: ShimmerFrameLayout? =
                                                        root.findViewById<View>(R.id.loading_view) as? ShimmerFrameLayout
                                                    shimmerFrameLayout?.stopShimmer()
                                                    shimmer.gone()
                                                } catch (_: Throwable) {
                                                }
                                            }
                                        }
                                    }

                                    is SearchViewStates.UpdateObject -> {

                                    }

                                    else -> {

                                    }
                                }
                            }
                    }
                }
            } catch (_: Exception) {
            }
        }
    }


    private inner class PackClickListener : SearchFrameClickListener {
        /**
         * Acts only when the host is MainActivity. Null tags, base URL, thumb and thumb type
         * become empty strings, and the current ad flags are copied into the object.
         */
        override fun onPackClick(searchItem: GetSearchFramesQuery.Search, position: Int, tagTitle: String, recyclerView: RecyclerView) {
            val activity = mActivity
            if (activity != null && activity is MainActivity) {
                // searchItem.id.toInt() throws a NumberFormatException for a non-numeric id. For
                // example, "42" becomes frame id 42.
                val searchFrameObject = FrameObject(
                    searchItem.id.toInt(),
                    searchItem.title,
                    "search_frame",
                    "",
                    args.option.getEventCategoryName(),
                    searchItem.tags ?: "",
                    searchItem.baseUrl ?: "",
                    searchItem.thumb ?: "",
                    searchItem.thumbtype ?: "",
                    showSearchFrameClickAd,
                    showRewardAdSearch,
                    searchItem,
                    "list"
                )
                // After frameClick finishes, its callback rebinds the tapped row so it can redraw
                // its state; a negative position means there is no row to refresh.
                activity.frameClick(searchFrameObject) {
                    if (position > -1)
                        framesAdapter?.notifyItemChanged(position)
                }
            }
        }
    }

    companion object {
        /**
         * The cast throws if loading_view is not a ShimmerFrameLayout; that exception, like any
         * other, is caught and null is returned.
         */
        fun getShimmer(viewStub: ViewStub): ShimmerFrameLayout? {
            return try {
                viewStub.findViewById(R.id.loading_view) as ShimmerFrameLayout?
            } catch (_: Exception) {
                null
            }
        }
    }
}
