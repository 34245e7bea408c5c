/*
 * Checks MainActivity's home tab against BackendServer: the category rows it lists, the activity
 * each editor button starts, the settings destination, and the offline branch of the enhancer
 * button. Started activities are read from the application shadow's queue. That queue is drained
 * first, so each assertion sees only what the tap just before it started. tap() advances the
 * looper 400 ms before a click to clear the 300 ms guard, and idles after it to run what the click
 * queued. ConstantsCommon.isNetworkAvailable is set by hand to pick the enhancer's branch.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.home

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.brivatec.newtruelovebyfahad.MainScreenStart
import com.brivatec.newtruelovebyfahad.MainScreenStart.waitUntil
import com.brivatec.newtruelovebyfahad.ui.activities.gallery_collage.GalleryActivityCollage
import com.brivatec.newtruelovebyfahad.ui.activities.main.MainActivity
import com.example.ai_enhancer.ui.main.activity.AIEnhancerActivity
import com.example.multi_fit_stitch.presentationUi.activities.MultiFitActivity
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.prilafen.stitch.presentationUi.activities.StitchActivity
import com.project.common.utils.ConstantsCommon
import com.project.common.utils.OnSingleClickListener
import com.project.photo_editor.ui.main.activity.PhotoEditorActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.BackendServer
import java.time.Duration

/** The home tab: the backend's home categories, the editor buttons and settings. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    private val server = BackendServer()
    /**
     * A getter, so each use reads the current application from RuntimeEnvironment instead of a
     * value captured when the test instance was built.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        MainScreenStart.startServer(server)
        // The single-click guard keeps its last tap time in a static field, while each test's
        // clock starts again: forget an earlier test's taps.
        OnSingleClickListener::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
    }

    @After
    fun stop() = MainScreenStart.stopServer(server)

    private fun MainActivity.shown(): Fragment =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.last()

    /** A tap after the 300 ms in which the app ignores a second tap. */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        view.performClick()
        // idle() runs whatever the click posted, so starts and navigation are recorded before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun homeListsTheBackendsCategoriesAndItsButtonsOpenTheEditorsAndSettings() {
        val main = MainScreenStart.launch()
        val home = main.shown() as HomeFragment
        val rows = home.requireView().findViewById<RecyclerView>(R.id.home_parent_recycler_view)
        // Two rows, Frames and Blend, in the order the next assertion compares.
        waitUntil("the home categories show") { rows.childCount == 2 }
        assertEquals(listOf("Frames", "Blend"),
            (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.category_name).text.toString() })

        // What the main screen itself started (the notification permission request).
        while (shadowOf(app).nextStartedActivity != null) Unit
        tap(home.requireView().findViewById(R.id.photo_editor_btn))
        // Only the target class name is compared; extras and flags on the intent are not checked.
        assertEquals(PhotoEditorActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        // The permission is granted only from here on, so the photo editor tap above is checked
        // without it.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
        tap(home.requireView().findViewById(R.id.collage_btn))
        assertEquals(GalleryActivityCollage::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        tap(home.requireView().findViewById(R.id.stitch_btn))
        assertEquals(StitchActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        tap(home.requireView().findViewById(R.id.multi_fit_btn))
        assertEquals(MultiFitActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        // Forced to true so the enhancer tap takes its online branch, whatever the receiver last
        // stored. The second test forces false to reach the other branch.
        ConstantsCommon.isNetworkAvailable = true
        tap(home.requireView().findViewById(R.id.ai_enhance_layout))
        assertEquals(AIEnhancerActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        tap(home.requireView().findViewById(R.id.menu_container))
        // The menu button is checked through the nav destination, not the activity queue, since
        // settings is a fragment in the same nav graph.
        assertEquals(R.id.settingFragment, main.navController?.currentDestination?.id)
    }

    @Test
    fun offlineTheEnhancerButtonOnlySaysSo() {
        val main = MainScreenStart.launch()
        val home = main.shown() as HomeFragment
        // What the main screen itself started (the notification permission request).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        while (shadowOf(app).nextStartedActivity != null) Unit
        // The main screen's connectivity receiver keeps this flag; the device goes offline.
        ConstantsCommon.isNetworkAvailable = false
        tap(home.requireView().findViewById(R.id.ai_enhance_layout))
        // The queue was emptied before the tap, so null proves the tap started no activity at all.
        assertNull(shadowOf(app).nextStartedActivity)
        // The toast is compared with the string resource, so it follows any change to that text.
        assertEquals(app.getString(R.string.no_internet_connect_found_please_try_again), ShadowToast.getTextOfLatestToast())
    }
}
