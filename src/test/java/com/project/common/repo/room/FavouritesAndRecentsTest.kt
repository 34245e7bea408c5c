/*
 * Builds ApiViewModel over a Room database from DatabaseModule and tests favourites and recents
 * from end to end. Writes go through the view model to the repositories, and Room pushes the new
 * rows to the allFavourites and allRecents LiveData. For favourites, a FavouritesObserver copies
 * each emission into the shared ConstantsCommon.favouriteFrames list. These updates arrive
 * asynchronously, so each step polls with awaitUntil.
 */
package com.project.common.repo.room

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.brivatec.newtruelovebyfahad.GetFeatureScreenQuery
import com.brivatec.newtruelovebyfahad.ui.activities.main.FavouritesObserver
import com.project.common.di.ApolloModule
import com.project.common.di.modules.DatabaseModule
import com.project.common.repo.api.apollo.NetworkCallRepo
import com.project.common.repo.offline.OfflineDataRepo
import com.project.common.repo.room.helper.AppDatabase
import com.project.common.repo.room.helper.RecentTypeConverter
import com.project.common.repo.room.model.FavouriteModel
import com.project.common.repo.room.model.RecentsModel
import com.project.common.utils.ConstantsCommon
import com.project.common.viewmodels.ApiViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The favourite and recently used frames, stored through ApiViewModel as the frame lists do. */
@RunWith(RobolectricTestRunner::class)
class FavouritesAndRecentsTest {

    private lateinit var database: AppDatabase
    private lateinit var viewModel: ApiViewModel

    /**
     * Only the id and title vary; the tests check just those two fields.
     */
    private fun frame(id: Int, title: String) =
        GetFeatureScreenQuery.Frame(id, title, "thumb_$id.png", "portrait", "frame", false, 1, "Free", emptyList(), "http://x/")

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val module = DatabaseModule()
        database = module.provideAppDatabase(context)
        viewModel = ApiViewModel(
            OfflineDataRepo(context),
            NetworkCallRepo(ApolloModule.provideApolloClient()),
            FavouriteRepo(module.provideFavouriteDao(database)),
            RecentRepo(module.provideRecentsDao(database)),
        )
        // ConstantsCommon.favouriteFrames is shared static state, so it is reset before each test
        // to keep one test's favourites out of the next.
        ConstantsCommon.favouriteFrames = emptyList()
    }

    @After
    fun tearDown() {
        database.close()
    }

    @Test
    fun aFrameMarkedFavouriteReachesTheFramesListsAndLeavesWhenUnmarked() {
        val heart = frame(7, "Heart")
        // observeForever keeps the LiveData active without a lifecycle owner. Each emission goes
        // to FavouritesObserver, which fills ConstantsCommon.favouriteFrames.
        viewModel.allFavourites.observeForever { FavouritesObserver(it) }

        viewModel.favourite(FavouriteModel(true, heart))
        awaitUntil { ConstantsCommon.favouriteFrames.isNotEmpty() }
        assertEquals(listOf(7), ConstantsCommon.favouriteFrames.map { it?.id })
        assertEquals("Heart", ConstantsCommon.favouriteFrames[0]?.title)

        viewModel.favourite(FavouriteModel(false, heart))
        // Waits on the LiveData going empty rather than on favouriteFrames, because an empty
        // favouriteFrames was also the starting state.
        awaitUntil { viewModel.allFavourites.value?.isEmpty() == true }
        assertEquals(emptyList<Any>(), ConstantsCommon.favouriteFrames)
    }

    @Test
    fun aFrameOpenedAgainMovesToTheEndOfTheRecentsOnce() {
        // An empty observer is enough to make allRecents emit, so its value can be polled.
        viewModel.allRecents.observeForever { }

        viewModel.addToRecent(RecentsModel(frame(1, "One")))
        awaitUntil { viewModel.allRecents.value?.size == 1 }
        viewModel.addToRecent(RecentsModel(frame(2, "Two")))
        awaitUntil { viewModel.allRecents.value?.size == 2 }
        viewModel.addToRecent(RecentsModel(frame(1, "One")))
        // The third add reuses id 1. The wait ends once the last row decodes to id 1. The list
        // then reads [2, 1], which shows the older entry was moved rather than duplicated.
        awaitUntil { viewModel.allRecents.value?.lastOrNull()?.let { RecentTypeConverter.INSTANCE.fromJson(it.frame)?.id } == 1 }

        assertEquals(listOf(2, 1), viewModel.allRecents.value!!.map { RecentTypeConverter.INSTANCE.fromJson(it.frame)?.id })
    }

    private fun awaitUntil(done: () -> Boolean) {
        // Polls for up to 60 seconds. Each pass idles the main looper so posted LiveData updates
        // land, then sleeps 20 ms. After the deadline, the final assertTrue fails with "timed
        // out".
        val until = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }
}
