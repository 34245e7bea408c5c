/*
 * Exercises MainActivity's featured tab against the local BackendServer. MainScreenStart starts
 * the server, launches the activity and supplies waitUntil for polling. Each test taps the bottom
 * bar's featured item, then finds FeaturedFragment as the nav host's last child and its pager
 * pages among that fragment's children. OnSingleClickListener drops taps within 300 ms of the
 * previous one, so start() clears its static lastClickTime and the main looper is advanced 400 ms
 * before each guarded tap. The frames, tags and tab titles are checked against what the server
 * answers for getFeatureScreen.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.feature

import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.brivatec.newtruelovebyfahad.MainScreenStart
import com.brivatec.newtruelovebyfahad.MainScreenStart.waitUntil
import com.brivatec.newtruelovebyfahad.ui.activities.main.MainActivity
import com.brivatec.newtruelovebyfahad.ui.fragments.feature.pager.childs.ForYouFragment
import com.brivatec.newtruelovebyfahad.ui.fragments.feature.pager.childs.TodaySpecialFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.utils.ConstantsCommon
import com.project.common.utils.OnSingleClickListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendServer
import java.time.Duration

/** The featured tab: the feature screen's three lists, their tag chips, favourites. */
@RunWith(RobolectricTestRunner::class)
class FeaturedFragmentTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own server, which start()
     * and stop() bracket.
     */
    private val server = BackendServer()

    @Before
    fun start() {
        MainScreenStart.startServer(server)
        // The single-click guard keeps its last tap time in a static field, while each test's
        // clock starts again: forget an earlier test's taps.
        OnSingleClickListener::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
    }

    @After
    fun stop() = MainScreenStart.stopServer(server)

    /**
     * Returns null instead of throwing while the featured tab is not yet on top of the nav host,
     * which lets it sit inside waitUntil conditions. lastOrNull also covers a host that has no
     * fragments yet.
     */
    private fun MainActivity.featured(): FeaturedFragment? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.lastOrNull() as? FeaturedFragment

    /**
     * Reads the adapter's data list rather than the RecyclerView's children, so it sees every
     * frame even if only some are laid out. The !! throws if the adapter does not exist yet, so
     * call it only after waiting on itemCount.
     */
    private fun ForYouFragment.frameIds() = forYouFramesAdapter!!.getCurrentDataList().map { it.frame.id }

    @Test
    fun theSearchButtonOpensSearch() {
        val main = MainScreenStart.launch()
        main.findViewById<BottomNavigationView>(R.id.bottom_bar).findViewById<View>(R.id.nav_featured).performClick()
        waitUntil("the featured tab is shown") { main.featured()?.view != null }

        // 400 ms of looper time puts the next tap outside the 300 ms window of any tap before it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        main.featured()!!.requireView().findViewById<View>(R.id.featured_search_btn).performClick()
        // idle() runs the navigation the click queued, so currentDestination is already the search
        // screen when it is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.searchFragment, main.navController?.currentDestination?.id)
    }

    @Test
    fun theFeaturedTabShowsTheFeatureScreensListsAndAHeartStoresAFavourite() {
        val main = MainScreenStart.launch()
        main.findViewById<BottomNavigationView>(R.id.bottom_bar).findViewById<View>(R.id.nav_featured).performClick()

        waitUntil("the for-you list shows the feature screen's frames") {
            main.featured()?.childFragmentManager?.fragments?.filterIsInstance<ForYouFragment>()
                ?.firstOrNull()?.forYouFramesAdapter?.itemCount == 6
        }
        // The wait has finished, so the request is already recorded. The trailing space in the
        // prefix keeps other operation names that merely begin with these letters from matching.
        assert(server.received().any { it.startsWith("getFeatureScreen ") })
        val featured = main.featured()!!
        // The class is matched exactly because TodaySpecialFragment is also a ForYouFragment (the
        // same frameIds helper is used on it below). An is-check could therefore pick the wrong
        // page.
        val forYou = featured.childFragmentManager.fragments.first { it.javaClass == ForYouFragment::class.java } as ForYouFragment
        // The ids are compared in order, not sorted: 201 sitting third shows the list keeps the
        // order in which it is shown rather than id order.
        assertEquals(listOf(101, 103, 201, 105, 106, 107), forYou.frameIds())
        val tabs = featured.requireView().findViewById<TabLayout>(R.id.featured_tabs)
        assertEquals(listOf("For you", "Today special", "Most used"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // The heart of a frame stores it as a favourite (the main screen's favourites follow Room).
        val grid = forYou.requireView().findViewById<RecyclerView>(R.id.featured_frames_rv)
        waitUntil("the first frame's thumbnail is loaded") {
            // A heart counts as ready only once the view holder has bound a click listener to it,
            // so the tap below is not lost on an unbound cell.
            grid.getChildAt(0)?.findViewById<View>(R.id.favourite_iv)?.hasOnClickListeners() == true
        }
        // Taps closer than 300 ms to the last one are dropped (OnSingleClickListener).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        grid.getChildAt(0).findViewById<View>(R.id.favourite_iv).performClick()
        // Id 101 is the first frame of the list checked above. The wait covers the store and the
        // shared list catching up with it.
        waitUntil("the favourite is stored") { ConstantsCommon.favouriteFrames.any { it?.id == 101 } }

        // A tag chip puts the frames carrying it first.
        val chips = forYou.requireView().findViewById<RecyclerView>(R.id.featured_tags_rv)
        // The tags come from the companion's static adapter. The tap on child index 2 below is the
        // third chip, "shape".
        assertEquals(listOf("love", "party", "shape"), ForYouFragment.forYouTagsAdapter!!.dataList.map { it.tag })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        // getChildAt counts laid-out chips, so index 2 is "shape" only while all three chips are
        // laid out in adapter order.
        chips.getChildAt(2).performClick()
        // The chip reorders rather than filters: 105 moves to the front, and the next line checks
        // that all six frames remain.
        waitUntil("the shape frame comes first") { forYou.frameIds().first() == 105 }
        assertEquals(6, forYou.frameIds().size)

        // The second tab lists the "Today Special" section.
        featured.requireView().findViewById<ViewPager2>(R.id.featured_pager).currentItem = 1
        // Setting currentItem to 1 makes ViewPager2 create the second page. The wait covers both
        // that creation and its list filling to the two ids checked next.
        waitUntil("the today-special list is shown") {
            featured.childFragmentManager.fragments.filterIsInstance<TodaySpecialFragment>().firstOrNull()
                ?.forYouFramesAdapter?.itemCount == 2
        }
        val today = featured.childFragmentManager.fragments.filterIsInstance<TodaySpecialFragment>().first()
        assertEquals(listOf(107, 108), today.frameIds())
    }
}
