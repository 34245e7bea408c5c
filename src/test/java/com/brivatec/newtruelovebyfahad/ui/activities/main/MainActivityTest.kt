/*
 * Robolectric tests of the main screen's navigation and entry points: the bottom tabs and
 * recreation, the add button, a "template" answer, a launcher shortcut, the frame type chooser and
 * the Valentine pop-up. Before and after each test, a fresh BackendServer's URL is set in
 * ApiConstants.SERVER_PROPERTY (and cleared), isFirstTime is set and the stored app flags are
 * cleared, so first-run behaviour is the same whatever the test order. The helpers tap past the
 * single-click guard, pick this activity's dialogs out of Robolectric's global list, and drain the
 * start queue to find one activity.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

import android.Manifest
import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.navigation.fragment.NavHostFragment
import com.brivatec.newtruelovebyfahad.MainScreenStart
import com.brivatec.newtruelovebyfahad.MainScreenStart.waitUntil
import com.brivatec.newtruelovebyfahad.ui.activities.gallery_collage.GalleryActivityCollage
import com.brivatec.newtruelovebyfahad.ui.fragments.frames.FramesFragment
import com.brivatec.newtruelovebyfahad.ui.fragments.frames.FramesFragmentArgs
import com.brivatec.newtruelovebyfahad.ui.fragments.home.frames.FrameTypesFragment
import com.brivatec.newtruelovebyfahad.utils.ShortcutsManager
import com.example.ai_enhancer.ui.main.activity.AIEnhancerActivity
import com.brivatec.newtruelovebyfahad.FreshInstall
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.repo.api.apollo.helper.ApiConstants
import com.project.common.utils.OnSingleClickListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.BackendServer
import java.time.Duration
import com.example.ads.Constants as AdsConstants

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val server = BackendServer()
    /**
     * A getter, so each use reads the application Robolectric set up for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        server.start(0)
        System.setProperty(ApiConstants.SERVER_PROPERTY, server.baseUrl())
        // A new process: the featured tab hands over to home on the first visit.
        MainActivity.isFirstTime = true
        // Clearing the stored app flags on both sides of a test keeps one test's first-run state
        // out of the next.
        FreshInstall.clearAppFlags(RuntimeEnvironment.getApplication())
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty(ApiConstants.SERVER_PROPERTY)
        FreshInstall.clearAppFlags(RuntimeEnvironment.getApplication())
    }

    @Test
    fun aBottomMenuClickSwitchesTheShownTab() {
        // The controller is kept so the same activity can be recreated later in the test.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        val bottomBar = activity.findViewById<BottomNavigationView>(R.id.bottom_bar)
        assertEquals(R.id.nav_home, activity.navController?.currentDestination?.id)

        bottomBar.findViewById<View>(R.id.nav_styles).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.nav_styles, activity.navController?.currentDestination?.id)
        // The navigation destination and the bar's selected item must agree.
        assertEquals(R.id.nav_styles, bottomBar.selectedItemId)

        // Recreated (a theme or language change) on a tab, the start destination's tab still opens.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val recreated = controller.get()
        recreated.findViewById<BottomNavigationView>(R.id.bottom_bar).findViewById<View>(R.id.nav_featured).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.nav_featured, recreated.navController?.currentDestination?.id)
    }

    /** A tap a while after the last one: the app drops taps within 300 ms of the last one. */
    private fun tap(view: View) {
        // lastClickTime is a static field, read through reflection on null; zeroing it forgets any
        // earlier accepted tap, and the 400 ms idle moves the looper clock past the guard's
        // window.
        OnSingleClickListener::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        view.performClick()
        // Runs whatever the click posted before the caller checks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The Valentine pop-ups [main] showed (earlier tests' screens live on and may show theirs). */
    private fun valentinePopUps(main: MainActivity) = ShadowDialog.getShownDialogs()
        .filter { it.findViewById<View>(R.id.apply_now) != null && (it.context as ContextWrapper).baseContext === main }

    /** The activities the main screen started, up to the first of [name] (null if none). */
    private fun nextStarted(name: String): Intent? {
        while (true) {
            // nextStartedActivity removes each intent it returns, so the starts skipped on the way
            // to a match are gone for later calls; an empty queue gives null.
            val next = shadowOf(app).nextStartedActivity ?: return null
            if (next.component?.className == name) return next
        }
    }

    @Test
    fun theAddButtonOpensTheCollageGallery() {
        // Granted before launch so the add button's permission check passes.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val main = MainScreenStart.launch()

        tap(main.findViewById(R.id.add_icon))

        assertNotNull(nextStarted(GalleryActivityCollage::class.java.name))
    }

    @Test
    fun theSaveScreensTemplateAnswerListsTheLayoutFrames() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val main = MainScreenStart.launch()
        // An editor opened from the main screen answers "template" (its save screen's templates).
        tap(main.findViewById(R.id.add_icon))
        // The sequence pulls requests for a result until the gallery's; first throws if none is
        // found, and receiveResult needs that intent to route the answer.
        val editor = generateSequence { shadowOf(main).nextStartedActivityForResult }
            .first { it.intent.component?.className == GalleryActivityCollage::class.java.name }
        shadowOf(main).receiveResult(editor.intent, Activity.RESULT_OK, Intent().putExtra("where", "template"))

        // The elvis operator binds tighter than >, so a missing fragment or adapter counts as zero
        // items and the wait goes on until the list has at least one.
        waitUntil("the layout frames listed") {
            ((main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
                .childFragmentManager.fragments.lastOrNull() as? FramesFragment)?.framesAdapter?.itemCount ?: 0 > 0
        }
    }

    @Test
    fun theAiEditLauncherShortcutOpensTheAiEnhancer() {
        // The shortcuts are registered first so the test launches with the exact intent the
        // launcher would send for "ai_edit".
        ShortcutsManager(app).setupDynamicShortcuts()
        val shortcut = ShortcutManagerCompat.getDynamicShortcuts(app).single { it.id == "ai_edit" }

        MainScreenStart.launch(shortcut.intent)

        waitUntil("the AI enhancer is opened") { nextStarted(AIEnhancerActivity::class.java.name) != null }
    }

    @Test
    fun theFrameTypeChooserOpensTheChosenTypesFrames() {
        val main = MainScreenStart.launch()
        // After direct navigation, the fragment last added to the nav host's child manager is
        // taken as the chooser.
        main.navController!!.navigate(R.id.nav_frame_types)
        shadowOf(Looper.getMainLooper()).idle()
        val chooser = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.last() as FrameTypesFragment

        tap(chooser.requireView().findViewById(R.id.single_frames_btn))

        waitUntil("the frames list shows") { main.navController?.currentDestination?.id == R.id.nav_frames_fragment }
        val args = FramesFragmentArgs.fromBundle(main.navController!!.currentBackStackEntry!!.arguments!!)
        // The single-frames button opens the list with "Solo" as its menu.
        assertEquals("Solo", args.mainScreenMenu)
    }

    @Test
    fun withItsSwitchOnTheValentinePopUpShowsOnceAndItsApplyOpensItsFrames() {
        // popupEventValentine is a global switch; the finally block turns it off so later tests
        // see no pop-up.
        AdsConstants.popupEventValentine = true
        try {
            val main = MainScreenStart.launch()
            waitUntil("the pop-up shows") { valentinePopUps(main).any { it.isShowing } }
            // single also checks that this screen showed the pop-up just once.
            val popUp = valentinePopUps(main).single()
            tap(popUp.findViewById(R.id.apply_now))

            assertFalse(popUp.isShowing)
            assertEquals(R.id.nav_frames_fragment, main.navController?.currentDestination?.id)
            val args = FramesFragmentArgs.fromBundle(main.navController!!.currentBackStackEntry!!.arguments!!)
            assertEquals("valentine day\uD83D\uDC95", args.mainScreenMenu)

            // The next start shows it no more.
            while (shadowOf(app).nextStartedActivity != null) Unit
            // The start queue was just emptied and the switch is still on, so an empty list here
            // shows the pop-up is remembered as already shown.
            val next = MainScreenStart.launch()
            // A second of looper time gives the pop-up every chance to appear before it is checked
            // for.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertTrue(valentinePopUps(next).isEmpty())
        } finally {
            AdsConstants.popupEventValentine = false
        }
    }
}
