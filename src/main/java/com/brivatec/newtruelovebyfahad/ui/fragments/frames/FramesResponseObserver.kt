/*
 * Turns each state of the main-screen query result into changes on the frames screen. Loading
 * shows the shimmer and hides the list, slow internet shows a toast, and an error either shows the
 * offline placeholders or asks MainActivity for one refresh. On success the list is simply
 * revealed if the fragment already has category data. Otherwise the menu option picks a category
 * map, the adapter is cleared, and one coroutine per category adds a header and its frames on the
 * main thread before the tag list is updated. The shared isCompleted flag is set false before any
 * job is launched and set true again when a job finishes, or at once if none was launched, so a
 * Success that arrives while it is false is dropped.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.frames

import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.example.ads.Constants
import com.brivatec.newtruelovebyfahad.GetMainScreenQuery
import com.brivatec.newtruelovebyfahad.databinding.FragmentFramesBinding
import com.brivatec.newtruelovebyfahad.ui.activities.main.MainActivity
import com.brivatec.newtruelovebyfahad.utils.gone
import com.brivatec.newtruelovebyfahad.utils.isNetworkAvailable
import com.project.common.repo.api.apollo.helper.Response
import com.project.common.utils.ConstantsCommon
import com.project.common.utils.enums.MainMenuOptions
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Observer for the frames response.
 * Handles Loading, ShowSlowInternet, Success, and Error states
 * using the given [viewBinding] and [fragment] references.
 */
internal class FramesResponseObserver(
    private val viewBinding: FragmentFramesBinding,
    private val fragment: FramesFragment,
    private val isCompleted: Ref.BooleanRef
) : (Response<GetMainScreenQuery.Data>) -> Unit {

    /**
     * Because the class implements the function type (Response) -> Unit, an instance can be passed
     * straight to anything that expects that callback. Each emitted state is routed through the
     * when below, and the cases do not fall through into one another.
     */
    override fun invoke(response: Response<GetMainScreenQuery.Data>) {
        when (response) {
            is Response.Loading -> {
                viewBinding.apply {
                    tryNowPlaceholder.gone()
                    noResultFoundTv.gone()
                    // The shimmer is started even when offline, but loadingView is made visible
                    // only when the shared network flag is true. So while offline it keeps
                    // whatever visibility it had before.
                    loadingView.startShimmer()
                    if (ConstantsCommon.isNetworkAvailable) {
                        loadingView.visibility = View.VISIBLE
                    }
                    // INVISIBLE keeps the list's layout space, so the shimmer and the list take
                    // turns in the same place without the layout shifting.
                    framesRv.visibility = View.INVISIBLE
                }
            }

            is Response.ShowSlowInternet -> {
                Log.i("SLOWINTERNET", "FramesFragement: ShowSlowInternet ")
                // Any exception thrown while building or showing the toast is discarded, so the
                // slow-internet notice can never stop the observer.
                runCatching {
                    Toast.makeText(fragment.mActivity, response.errorMessage, Toast.LENGTH_SHORT).show()
                }
            }

            is Response.Success -> {
                // The fragment already holds categorised frames, so nothing is reloaded. The
                // placeholder is hidden, and the list is revealed only while the network flag
                // reports a connection.
                if (!fragment.categoriesFramesSubData.isNullOrEmpty()) {
                    viewBinding.loadingView.gone()
                    viewBinding.loadingView.stopShimmer()
                    if (ConstantsCommon.isNetworkAvailable) {
                        viewBinding.framesRv.visibility = View.VISIBLE
                    }
                } else if (isCompleted.element) {
                    // Closed before any job is launched. If the selected map is null or empty, no
                    // job runs and the gate is reopened once the menu has been handled.
                    isCompleted.element = false
                    // Set by every branch that launches at least one coroutine. It decides whether
                    // the gate has to be reopened by hand once the menu has been handled.
                    var jobLaunched = false
                    when {
                        // Menu names are compared case-insensitively under Locale.ROOT, so
                        // locale-specific case rules cannot change a match. The branches are
                        // tested in order and the first match wins, with else handling every
                        // unlisted option.
                        fragment.args.mainScreenMenu.lowercase(Locale.ROOT) == MainMenuOptions.SOLO.propertyName.lowercase(
                            Locale.ROOT
                        ) -> {
                            // Each menu copies its own reward-ad setting into the fragment before
                            // the frames are loaded. It is set even when the category map turns
                            // out to be null.
                            fragment.showRewardAdForThisCategory =
                                Constants.showRewardAdSoloFramesHome

                            // One coroutine is launched per map entry. A clear of the adapter is
                            // attempted before each launch, so with three categories clearData may
                            // be called three times.
                            ConstantsCommon.soloFramesSubData?.forEach { (categoryName, frameList) ->
                                jobLaunched = true
                                // Clearing is skipped while the list is still being laid out
                                if (fragment._binding?.framesRv?.isComputingLayout != true) {
                                    fragment.framesAdapter?.clearData()
                                }
                                // The duplicate check runs on the IO dispatcher and only the UI
                                // update switches to Main. An empty frameList passes containsAll
                                // whenever the adapter's data set is non-null, so it returns here.
                                // If the adapter is null, null == true is false and the empty
                                // check inside withContext catches it instead.
                                fragment.lifecycleScope.launch(Dispatchers.IO) {
                                    if (fragment.framesAdapter?.localDataSet?.containsAll(
                                            frameList
                                        ) == true
                                    ) {
                                        return@launch
                                    }

                                    withContext(Dispatchers.Main) {
                                        if (frameList.isEmpty()) {
                                            return@withContext
                                        }
                                        fragment.addHeaderAndUpdateFrames(
                                            frameList,
                                            title = categoryName,
                                            viewBinding
                                        )
                                    }
                                }.invokeOnCompletion {
                                    // Runs when the job ends for any reason, cancellation
                                    // included. Every job reopens the gate, so with three
                                    // categories the gate opens as soon as the first of the three
                                    // finishes, not the last.
                                    isCompleted.element = true
                                }
                            }
                            Log.i(
                                "GREETCAT",
                                "initObservers: before update list"
                            )
                            // The tags receive every key in the map, including categories whose
                            // frame list is empty and therefore gets no header.
                            fragment.categoryTagsAdapter?.updateDataList(
                                ConstantsCommon.soloFramesSubData?.keys?.toList()
                            )
                            Log.i(
                                "GREETCAT",
                                "initObservers: " + ConstantsCommon.soloFramesSubData?.keys?.size
                            )

                        }

                        // Unlike SOLO and PIP, this branch does no containsAll duplicate check.
                        // Empty lists are rejected on the IO dispatcher before switching to Main.
                        fragment.args.mainScreenMenu.lowercase(Locale.ROOT) == MainMenuOptions.DUAL.propertyName.lowercase(
                            Locale.ROOT
                        ) -> {
                            fragment.showRewardAdForThisCategory =
                                Constants.showRewardAdDualFramesHome

                            ConstantsCommon.dualFramesSubData?.forEach { (categoryTitle, frameList) ->
                                jobLaunched = true
                                if (fragment._binding?.framesRv?.isComputingLayout != true) {
                                    fragment.framesAdapter?.clearData()
                                }
                                fragment.lifecycleScope.launch(Dispatchers.IO) {
                                    if (frameList.isEmpty()) {
                                        return@launch
                                    }
                                    withContext(Dispatchers.Main) {
                                        fragment.addHeaderAndUpdateFrames(
                                            frames = frameList,
                                            title = categoryTitle,
                                            viewBinding
                                        )
                                    }
                                }.invokeOnCompletion {
                                    isCompleted.element = true
                                }
                            }
                            fragment.categoryTagsAdapter?.updateDataList(
                                ConstantsCommon.dualFramesSubData?.keys?.toList()
                            )

                        }

                        // Same flow as DUAL, driven by the multiplex map and its own reward
                        // setting.
                        fragment.args.mainScreenMenu.lowercase(Locale.ROOT) == MainMenuOptions.MULTIPLEX.propertyName.lowercase(
                            Locale.ROOT
                        ) -> {
                            fragment.showRewardAdForThisCategory =
                                Constants.showRewardAdMultiplexFramesHome

                            ConstantsCommon.multiplexFramesSubData?.forEach { (categoryTitle, frameList) ->
                                jobLaunched = true
                                if (fragment._binding?.framesRv?.isComputingLayout != true) {
                                    fragment.framesAdapter?.clearData()
                                }
                                fragment.lifecycleScope.launch(Dispatchers.IO) {
                                    if (frameList.isEmpty()) {
                                        return@launch
                                    }
                                    withContext(Dispatchers.Main) {
                                        fragment.addHeaderAndUpdateFrames(
                                            frames = frameList,
                                            title = categoryTitle, viewBinding

                                        )
                                    }
                                }.invokeOnCompletion {
                                    isCompleted.element = true
                                }
                            }
                            fragment.categoryTagsAdapter?.updateDataList(
                                ConstantsCommon.multiplexFramesSubData?.keys?.toList()
                            )

                        }


                        fragment.args.mainScreenMenu.lowercase(Locale.ROOT) == MainMenuOptions.SHAPE.propertyName.lowercase(
                            Locale.ROOT
                        ) -> {
                            fragment.showRewardAdForThisCategory =
                                Constants.showRewardAdPipFramesHome

                            ConstantsCommon.shapeFramesSubData?.forEach { (categoryTitle, frameList) ->
                                jobLaunched = true
                                if (fragment._binding?.framesRv?.isComputingLayout != true) {
                                    fragment.framesAdapter?.clearData()
                                }
                                fragment.lifecycleScope.launch(Dispatchers.IO) {
                                    if (frameList.isEmpty()) {
                                        return@launch
                                    }

                                    withContext(Dispatchers.Main) {
                                        fragment.addHeaderAndUpdateFrames(
                                            frames = frameList,
                                            title = categoryTitle, viewBinding
                                        )
                                    }
                                }.invokeOnCompletion {
                                    isCompleted.element = true
                                }
                            }
                            fragment.categoryTagsAdapter?.updateDataList(
                                ConstantsCommon.shapeFramesSubData?.keys?.toList()
                            )

                        }

                        // Mirrors the SOLO branch, including the duplicate check against the
                        // adapter's existing data.
                        fragment.args.mainScreenMenu.lowercase(Locale.ROOT) == MainMenuOptions.PIP.propertyName.lowercase(
                            Locale.ROOT
                        ) -> {
                            fragment.showRewardAdForThisCategory =
                                Constants.showRewardAdPipFramesHome
                            ConstantsCommon.pipFramesSubData?.forEach { (categoryName, frameList) ->
                                jobLaunched = true
                                if (fragment._binding?.framesRv?.isComputingLayout != true) {
                                    fragment.framesAdapter?.clearData()
                                }
                                fragment.lifecycleScope.launch(Dispatchers.IO) {
                                    if (fragment.framesAdapter?.localDataSet?.containsAll(
                                            frameList
                                        ) == true
                                    ) {
                                        return@launch
                                    }

                                    withContext(Dispatchers.Main) {
                                        if (frameList.isEmpty()) {
                                            return@withContext
                                        }
                                        fragment.addHeaderAndUpdateFrames(
                                            frameList,
                                            title = categoryName, viewBinding
                                        )
                                    }
                                }.invokeOnCompletion {
                                    isCompleted.element = true
                                }
                            }
                            fragment.categoryTagsAdapter?.updateDataList(
                                ConstantsCommon.pipFramesSubData?.keys?.toList()
                            )

                        }

                        // Any exception in this branch is swallowed. Frames launched before the
                        // failure still load, and the gate is reopened if none were launched.
                        fragment.args.mainScreenMenu.lowercase(Locale.ROOT) == MainMenuOptions.COLLAGEFRAME.propertyName.lowercase(Locale.ROOT) -> {
                            runCatching {
                                fragment.showRewardAdForThisCategory =
                                    Constants.showRewardCollageFramesHome
                                // Only categories with at least one frame become tags. The loop
                                // below still visits every entry, and the empty ones end inside
                                // their own job.
                                val categoriesList =
                                    ConstantsCommon.collageFramesSubData?.filter {
                                        it.value.isNotEmpty()
                                    }?.keys?.toList()

                                fragment.categoryTagsAdapter?.updateDataList(categoriesList)

                                val lastKey: Ref.ObjectRef<String> = Ref.ObjectRef()
                                lastKey.element = "all"
                                if (categoriesList.isNullOrEmpty()) {
                                    lastKey.element = "all"
                                } else {
                                    lastKey.element = categoriesList[0].toString()
                                }
                                ConstantsCommon.collageFramesSubData?.entries?.forEach { entry ->
                                    jobLaunched = true
                                    val categoryName = entry.key
                                    val frameList = entry.value
                                    if (fragment._binding?.framesRv?.isComputingLayout != true) {
                                        fragment.framesAdapter?.clearData()
                                    }
                                    fragment.lifecycleScope.launch(Dispatchers.IO) {
                                        if (frameList.isEmpty()) {
                                            return@launch
                                        }
                                        withContext(Dispatchers.Main) {
                                            fragment.addHeaderAndUpdateFrames(
                                                frameList,
                                                title = categoryName.toString(),
                                                viewBinding
                                            )
                                        }
                                    }.invokeOnCompletion {
                                        isCompleted.element = true
                                    }
                                }
                            }
                        }

                        fragment.args.mainScreenMenu.lowercase(Locale.ROOT) == MainMenuOptions.GREETING.propertyName.lowercase(
                            Locale.ROOT
                        ) -> {
                            // No reward setting is assigned here, so showRewardAdForThisCategory
                            // keeps whatever value it held from earlier use.
                            ConstantsCommon.greetingFramesSubData?.forEach { (categoryTitle, frameList) ->
                                jobLaunched = true
                                if (fragment._binding?.framesRv?.isComputingLayout != true) {
                                    fragment.framesAdapter?.clearData()
                                }
                                fragment.lifecycleScope.launch(Dispatchers.IO) {

                                    if (frameList.isEmpty()) {
                                        return@launch
                                    }
                                    withContext(Dispatchers.Main) {
                                        fragment.addHeaderAndUpdateFrames(
                                            frames = frameList,
                                            title = categoryTitle, viewBinding
                                        )
                                    }
                                }.invokeOnCompletion {
                                    isCompleted.element = true
                                }
                            }
                            fragment.categoryTagsAdapter?.updateDataList(
                                ConstantsCommon.greetingFramesSubData?.keys?.toList()
                            )

                        }

                        // A blend menu: each child of the Blend category is loaded and cached
                        // under its title; the one the sub-menu names is shown.
                        fragment.args.mainScreenMenu.lowercase(Locale.ROOT) == MainMenuOptions.BLEND.propertyName.lowercase(
                            Locale.ROOT
                        ) -> {
                            // The children come from the live response rather than from a cached
                            // map. The first child category whose title equals BLEND.title,
                            // ignoring case, is used, and null children are dropped. If no such
                            // category exists the list is empty, no job is launched, and the gate
                            // reopens below.
                            val children = response.data?.childCategories?.firstOrNull {
                                it?.title.equals(MainMenuOptions.BLEND.title, ignoreCase = true)
                            }?.children.orEmpty().filterNotNull()
                            // The adapter is cleared once for the whole blend menu, not once per
                            // child as in the other branches.
                            if (fragment._binding?.framesRv?.isComputingLayout != true) {
                                fragment.framesAdapter?.clearData()
                            }
                            children.forEach { child ->
                                jobLaunched = true
                                fragment.lifecycleScope.launch(Dispatchers.IO) {
                                    // Missing frames are passed as an empty list, so the loader
                                    // always receives a non-null list.
                                    FramesChildCategoryLoader(child.frames.orEmpty(), fragment, child, viewBinding).load()
                                }.invokeOnCompletion {
                                    isCompleted.element = true
                                }
                            }
                            // The tags are the child titles in response order, including children
                            // that have no frames.
                            fragment.categoryTagsAdapter?.updateDataList(children.map { it.title })
                        }

                        else -> {
                            // Only the category titled like TEMPLATES is searched. Inside it,
                            // children are matched case-insensitively against the sub-screen menu
                            // name and must have a non-null frame list. Several matching children
                            // launch several jobs.
                            val listOfChildCategories = java.util.ArrayList<GetMainScreenQuery.ChildCategory?>()
                            response.data?.let { data ->
                                data.childCategories?.let {
                                    listOfChildCategories.addAll(it)
                                    // Cleared once before searching. If no category matches, the
                                    // adapter stays empty and, with no job launched, the gate
                                    // is reopened after the menu has been handled.
                                    if (fragment._binding?.framesRv?.isComputingLayout != true) {
                                        fragment.framesAdapter?.clearData()
                                    }
                                    listOfChildCategories.forEach { childCategory ->
                                        childCategory?.let {
                                            if (it.title.lowercase(Locale.ROOT) == MainMenuOptions.TEMPLATES.propertyName.lowercase(
                                                    Locale.ROOT
                                                )
                                            ) {
                                                it.children?.forEach { category ->
                                                    category?.let {
                                                        if (it.frames != null && it.title.lowercase(
                                                                Locale.ROOT
                                                            ) == fragment.args.subScreenMenu.lowercase(
                                                                Locale.ROOT
                                                            )
                                                        ) {
                                                            jobLaunched = true
                                                            fragment.lifecycleScope.launch(Dispatchers.IO) {
                                                                if (fragment.framesAdapter?.localDataSet?.containsAll(
                                                                        it.frames
                                                                    ) == true
                                                                ) {
                                                                    return@launch
                                                                }
                                                                withContext(Dispatchers.Main) {
                                                                    // A second clear runs on the main thread just before
                                                                    // adding. Anything placed in the adapter since the
                                                                    // first clear is therefore dropped before this
                                                                    // category's frames go in.
                                                                    fragment.framesAdapter?.clearData()
                                                                    // The frames were already checked for null before
                                                                    // launch, so in practice this only stops an empty
                                                                    // list. An empty list has usually already returned
                                                                    // at the containsAll check when the adapter exists.
                                                                    if (it.frames.isNullOrEmpty()) {
                                                                        return@withContext
                                                                    } else {
                                                                        fragment.addHeaderAndUpdateFrames(
                                                                            frames = it.frames,
                                                                            title = category.title,
                                                                            viewBinding
                                                                        )
                                                                    }
                                                                }
                                                            }
                                                                .invokeOnCompletion {
                                                                    isCompleted.element =
                                                                        true
                                                                }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // The tags here come from the cached blend map, not from the template
                            // child that was matched above.
                            fragment.categoryTagsAdapter?.updateDataList(
                                ConstantsCommon.blendFramesSubData?.keys?.toList()
                            )

                        }
                    }

                    // If no coroutine was started, for example because the map was null or nothing
                    // matched, no invokeOnCompletion will ever run. Without this line the gate
                    // would stay closed and every later Success would be ignored.
                    if (!jobLaunched) {
                        isCompleted.element = true
                    }
                } else {
                    // The gate is closed while earlier jobs are still running, so this Success is
                    // dropped instead of starting a second overlapping load.
                    return
                }
            }

            is Response.Error -> {
                Log.d("ROBIN", "initObservers: ERROR")
                // This check asks the activity about connectivity directly rather than reading the
                // shared ConstantsCommon flag that the other states use.
                if (!fragment.mActivity.isNetworkAvailable()) {
                    viewBinding.apply {
                        tryNowPlaceholder.visibility = View.VISIBLE
                        noResultFoundTv.visibility = View.VISIBLE
                        noResultFoundTv.visibility = View.VISIBLE
                        loadingView.stopShimmer()
                        loadingView.gone()
                        framesRv.visibility = View.INVISIBLE
                    }
                } else {
                    // A refresh is requested only on the first online error, and only when the
                    // host is a MainActivity. For example, the first error sees a count of 0,
                    // refreshes, and leaves 1; the second error sees 1, skips the refresh, and
                    // leaves 2. Offline errors do not change the count.
                    if (fragment.tryCounter == 0) {
                        val homeActivity = fragment.activity
                        if (homeActivity is MainActivity) {
                            homeActivity.refreshTemplateAndFrames()
                        }
                    }
                    fragment.tryCounter = fragment.tryCounter + 1
                }
            }
        }
    }
}
