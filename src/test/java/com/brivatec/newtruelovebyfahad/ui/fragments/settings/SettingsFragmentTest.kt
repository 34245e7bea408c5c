/*
 * Drives the settings screen reached from home and checks what it writes to the app's billing data
 * store. Setup starts the BackendServer on its own, points the app at it through a system
 * property, resets MainActivity.isFirstTime and clears app flags; teardown undoes the property and
 * flags. Store values are flows, read with first() under runBlocking and polled by idleUntil while
 * the main looper runs. Taps on guarded views go through tap, which resets the single-click guard
 * and advances the clock first.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.settings

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import com.brivatec.newtruelovebyfahad.FreshInstall
import com.brivatec.newtruelovebyfahad.MyApp
import com.brivatec.newtruelovebyfahad.ui.activities.main.MainActivity
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.repo.api.apollo.helper.ApiConstants
import com.project.common.utils.OnSingleClickListener
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {

    private val server = BackendServer()

    @Before
    fun startServer() {
        // Port 0 asks for any free port, and baseUrl() is read only after start.
        server.start(0)
        System.setProperty(ApiConstants.SERVER_PROPERTY, server.baseUrl())
        // isFirstTime is set through the class, so it is static state that outlives one test and
        // is set again before each.
        MainActivity.isFirstTime = true
        FreshInstall.clearAppFlags(RuntimeEnvironment.getApplication())
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty(ApiConstants.SERVER_PROPERTY)
        FreshInstall.clearAppFlags(RuntimeEnvironment.getApplication())
    }

    /** Runs the main looper until check holds (the data store answers on its own threads). */
    private fun idleUntil(check: () -> Boolean) {
        // Gives up after 60 seconds without failing; the assertion that follows each wait reports
        // what did not happen.
        val deadline = System.currentTimeMillis() + 60_000
        while (!check() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // One more idle so that work posted around the moment the check first held runs before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun tap(view: View) {
        // Zeroing lastClickTime and moving the clock a second forward put the click outside the
        // guard's window, whatever was tapped before.
        OnSingleClickListener::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Read through the application each time, so it is the same store instance the settings screen
     * writes to.
     */
    private val store get() = (RuntimeEnvironment.getApplication() as MyApp).billingDataStore

    /** Home → settings, as the home tab's settings button navigates; waits for the stored quality. */
    private fun openSettings(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.navController!!.navigate(R.id.action_nav_home_to_settingFragment)
        // Any one of the three buttons being checked is enough, whichever quality the store held.
        idleUntil {
            listOf(R.id.good_quality_btn, R.id.enhanced_quality_btn, R.id.high_quality_btn)
                .any { activity.findViewById<RadioButton>(it)?.isChecked == true }
        }
        return activity
    }

    @Test
    fun theChosenSaveQualityIsStoredUnderTheNameTheEditorsRead() {
        val activity = openSettings()

        activity.findViewById<RadioButton>(R.id.enhanced_quality_btn).performClick()
        // The enhanced button is stored as "MEDIUM" and good as "LOW": the stored names differ
        // from the button names.
        idleUntil { runBlocking { store.readSaveQuality().first() } == "MEDIUM" }
        assertEquals("MEDIUM", runBlocking { store.readSaveQuality().first() })

        activity.findViewById<RadioButton>(R.id.good_quality_btn).performClick()
        idleUntil { runBlocking { store.readSaveQuality().first() } == "LOW" }
        assertEquals("LOW", runBlocking { store.readSaveQuality().first() })
    }

    @Test
    fun aFreeUserUnlocksHdForADayWithTheRewardedAd() {
        val activity = openSettings()
        // The precondition for the unlock: on a fresh install the flag starts true.
        assertTrue(runBlocking { store.readAndShowResolutions() })

        activity.findViewById<RadioButton>(R.id.high_quality_btn).performClick()
        // Here the click opens a dialog rather than storing HIGH at once.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet: Dialog = ShadowDialog.getLatestDialog()
        // Not stored before the unlock.
        assertFalse(runBlocking { store.readSaveQuality().first() } == "HIGH")

        // Through tap, so an earlier click cannot make the guard swallow this one.
        tap(sheet.findViewById(R.id.watch_ad))
        // Both changes must land before the assertions: the quality becomes HIGH and the flag
        // turns false.
        idleUntil { runBlocking { store.readSaveQuality().first() == "HIGH" && !store.readAndShowResolutions() } }

        assertEquals("HIGH", runBlocking { store.readSaveQuality().first() })
        assertFalse(runBlocking { store.readAndShowResolutions() })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.premium_icon_high).visibility)
    }
}
