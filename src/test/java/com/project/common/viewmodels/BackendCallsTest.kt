/*
 * Exercises ApiViewModel and SearchViewModel through NetworkCallRepo and an Apollo client pointed
 * at a local BackendServer, with an in-memory Room database for favourites, recents and recent
 * searches. Each test starts the server on a free port and publishes its address before the Apollo
 * client is built; all of it is torn down afterwards. The view models post Response values to
 * LiveData, or states to the search flow, so the helpers poll these while idling the main looper.
 */
package com.project.common.viewmodels

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.apollographql.apollo3.ApolloClient
import com.brivatec.newtruelovebyfahad.GetSearchFramesQuery
import com.brivatec.newtruelovebyfahad.type.FramesFilesKeyChoices
import com.brivatec.newtruelovebyfahad.type.FramesFramesAssettypeChoices
import com.project.common.di.ApolloModule
import com.project.common.repo.api.apollo.NetworkCallRepo
import com.project.common.repo.api.apollo.helper.ApiConstants
import com.project.common.repo.api.apollo.helper.Response
import com.project.common.repo.offline.OfflineDataRepo
import com.project.common.repo.room.FavouriteRepo
import com.project.common.repo.room.RecentRepo
import com.project.common.repo.room.RecentSearchRepo
import com.project.common.repo.room.helper.AppDatabase
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/** ApiViewModel and SearchViewModel against the backend stand-in (stubs/server) on this machine. */
@RunWith(RobolectricTestRunner::class)
class BackendCallsTest {

    private val server = BackendServer()
    private lateinit var apolloClient: ApolloClient
    private lateinit var repo: NetworkCallRepo
    private lateinit var viewModel: ApiViewModel
    private lateinit var database: AppDatabase

    @Before
    fun startServer() {
        server.start(0)
        // The property is set before provideApolloClient runs, so the client is built against this
        // server's address.
        System.setProperty(ApiConstants.SERVER_PROPERTY, server.baseUrl())
        ApiConstants.KEY = ""
        apolloClient = ApolloModule.provideApolloClient()
        repo = NetworkCallRepo(apolloClient)
        val context = ApplicationProvider.getApplicationContext<Context>()
        // An in-memory Room database is discarded on close, so favourites and recents do not carry
        // over between tests.
        database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
        viewModel = ApiViewModel(
            OfflineDataRepo(context), repo, FavouriteRepo(database.favouriteDao()), RecentRepo(database.recentsDao()),
        )
    }

    @After
    fun stopServer() {
        apolloClient.close()
        database.close()
        server.stop()
        System.clearProperty(ApiConstants.SERVER_PROPERTY)
    }

    @Test
    fun tokenRequestStoresTheKey() {
        viewModel.getAuthToken(true)

        val token = awaitAnswer(viewModel.token)
        assertTrue(token is Response.Success)
        // After a successful token call, the key is stored as the token prefixed with JWT and a
        // space.
        assertEquals("JWT ${token.data}", ApiConstants.KEY)
        assertTrue(server.received().any { it.startsWith("getToken ") })
    }

    @Test
    fun frameAskedByIdComesBackParsedWithItsFiles() {
        viewModel.getAuthToken(true)
        awaitAnswer(viewModel.token)

        viewModel.getFrame(102, true)

        val frame = (awaitAnswer(viewModel.frame) as Response.Success).data!!.frame!!
        assertEquals("102", frame.id)
        assertEquals("Dual", frame.editor)
        assertEquals(FramesFramesAssettypeChoices.FRAME, frame.assettype)
        // Frame 102 carries one FRAME file followed by two MASKS files.
        assertEquals(listOf(FramesFilesKeyChoices.FRAME, FramesFilesKeyChoices.MASKS, FramesFilesKeyChoices.MASKS), frame.files.map { it.key })
        // A file's full address is its baseUrl followed by its file name.
        assertEquals(server.baseUrl() + "files/frame_102.png", frame.files[0].baseUrl + frame.files[0].file)
        // height is read as a Number and converted, so the check does not depend on its exact
        // numeric type.
        assertEquals(380, (frame.files[1].height as Number).toInt())
        // The server logs each GraphQL operation as its name followed by its variables as JSON.
        assertTrue(server.received().any { it == "getFrame {\"id\":102}" })
    }

    @Test
    fun searchReturnsOnlyTheMatchingFrames() {
        // The search goes through repo directly, so the token is fetched first by collecting
        // getToken to its last value.
        runBlocking { repo.getToken().last() }
        val search = SearchViewModel(RecentSearchRepo(database.recentSearchDao()), repo, FavouriteRepo(database.favouriteDao()))

        // Each search is awaited before the next, because awaitFrames resets the state to Idle and
        // returns the first list that follows.
        search.getFrames("heart")
        val hearts = awaitFrames(search)
        search.getFrames("party")
        val parties = awaitFrames(search)

        assertEquals(listOf("Solo Heart", "Solo Gold Heart"), hearts.map { it?.title })
        assertEquals(listOf("103", "107"), parties.map { it?.id })
        // The latest result is also kept in searchFramesList.
        assertEquals(parties, search.searchFramesList)
    }

    @Test
    fun withTheServerUnreachableTheCallsEndInErrorAndTheOfflineDataAnswers() {
        // With the server stopped, calls made with true end in Response.Error. The same
        // main-screen call with false answers from the offline data, whose thumbnails point into
        // the app's assets.
        server.stop()

        viewModel.getAuthToken(true)
        viewModel.getMainScreen(true)
        assertTrue(awaitAnswer(viewModel.token) is Response.Error)
        assertTrue(awaitAnswer(viewModel.mainScreen) is Response.Error)

        viewModel.getMainScreen(false)
        // Waits specifically for Success, since mainScreen may still hold the earlier Error.
        val offline = awaitAnswer(viewModel.mainScreen) { it is Response.Success } as Response.Success
        val frame = offline.data!!.childCategories!![0].children!![0]!!.frames!![0]!!
        assertTrue(frame.thumb.contains("android_asset"))
        viewModel.getFrame(frame.id, false)
        val opened = (awaitAnswer(viewModel.frame) as Response.Success).data!!.frame!!
        assertEquals(frame.id.toString(), opened.id)
        // The offline frame's second file is a mask served from the assets folder.
        assertEquals("file:///android_asset/offline/mask_oval.png", opened.files[1].baseUrl + opened.files[1].file)
    }

    private fun awaitFrames(search: SearchViewModel): List<GetSearchFramesQuery.Search?> {
        // Resetting to Idle first stops a leftover UpdateListFrames from the previous search from
        // being returned again.
        search._searchFrameState.value = SearchViewStates.Idle
        val until = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            (search._searchFrameState.value as? SearchViewStates.UpdateListFrames)?.let { return it.list }
            Thread.sleep(10)
        }
        // After 60 seconds without a list, the failure message names the current state.
        throw AssertionError("no frames: ${search._searchFrameState.value}")
    }

    /** Runs the main looper until the live data holds Success or Error (or what [done] asks), and returns it. */
    private fun <T> awaitAnswer(
        liveData: LiveData<Response<T>>,
        done: (Response<T>) -> Boolean = { it is Response.Success || it is Response.Error },
    ): Response<T> {
        val until = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = liveData.value
            // A null value means nothing has been posted yet, so polling continues.
            if (value != null && done(value)) return value
            Thread.sleep(10)
        }
        throw AssertionError("no answer: ${liveData.value}")
    }
}
