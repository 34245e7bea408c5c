/*
 * Drives the uninstall survey end to end under Robolectric. The activity is started from the
 * intent of the app's own "uninstall" dynamic shortcut rather than from an intent built in the
 * test. Each test starts a local BackendServer and hands its base URL to the app through
 * ApiConstants.SERVER_PROPERTY; tearDown stops the server and clears the property. After each
 * Compose click the test waits for idle, then reads the NavController's current destination. At
 * the end it advances the main looper to catch the settings intent.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.uninstall

import android.content.Context
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.brivatec.newtruelovebyfahad.utils.ShortcutsManager
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.repo.api.apollo.helper.ApiConstants
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.BackendServer

/**
 * The uninstall survey as the launcher's "Uninstall" shortcut opens it: the problem screen, then
 * the reasons (at least one must be picked), then the thank-you screen, which opens the app's
 * system settings page.
 */
@RunWith(RobolectricTestRunner::class)
class UnInStallActivityTest {

    /**
     * An empty rule launches no activity of its own. The test builds the activity with
     * Robolectric, and the rule's finders then work on the Compose content that activity shows.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = BackendServer()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun setUp() {
        server.start(0)
        // The URL is read back from the server after start rather than written here, so it names
        // the server that is actually running.
        System.setProperty(ApiConstants.SERVER_PROPERTY, server.baseUrl())
    }

    @After
    fun tearDown() {
        // Clearing the property keeps a later test class from pointing at this stopped server.
        server.stop()
        System.clearProperty(ApiConstants.SERVER_PROPERTY)
    }

    @Test
    fun theShortcutLeadsFromTheProblemScreenThroughTheReasonsToThankYou() {
        // The shortcut is registered through the app's ShortcutsManager and then looked up by id.
        // single() throws if "uninstall" is missing or appears twice.
        ShortcutsManager(context).setupDynamicShortcuts()
        val shortcut = ShortcutManagerCompat.getDynamicShortcuts(context).single { it.id == "uninstall" }
        // setup() takes the activity through create, start, resume and visible, so the graph's
        // start destination exists before the first assertion.
        val activity = Robolectric.buildActivity(UnInStallActivity::class.java, shortcut.intent).setup().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_un_in_stall)
                as NavHostFragment).navController
        assertEquals(R.id.problemUsingAppFragment, nav.currentDestination?.id)

        // The node is scrolled into view before it is clicked, so the click still lands if the
        // button sits below the visible part of the screen.
        compose.onNodeWithText(context.getString(R.string.still_want_to_uninstall)).performScrollTo().performClick()
        compose.waitForIdle()
        assertEquals(R.id.whyDoYouWantToUninstallFragment, nav.currentDestination?.id)
        // The problem screen is gone from the back stack.
        assertEquals(null, nav.previousBackStackEntry?.destination?.id?.takeIf { it == R.id.problemUsingAppFragment })

        // Continue (the last button) without a reason stays on the reasons and says why.
        val continueButton = compose.onAllNodes(hasClickAction()).onLast()
        // The button was chosen as the last node with a click action. Adding a clickable element
        // after it on this screen would change which node is tapped.
        continueButton.performClick()
        compose.waitForIdle()
        // The toast is compared with a literal string, not a string resource, so rewording or
        // translating that message breaks this check.
        assertEquals("Select at least one reason to proceed", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.whyDoYouWantToUninstallFragment, nav.currentDestination?.id)

        // One reason is enough to meet the at-least-one rule. The next line looks up the last
        // clickable node again and taps Continue.
        compose.onNodeWithText(context.getString(R.string.image_creation_feature)).performClick()
        compose.onAllNodes(hasClickAction()).onLast().performClick()
        compose.waitForIdle()
        assertEquals(R.id.thankYouScreenAperoFragment, nav.currentDestination?.id)
        compose.onNodeWithText(context.getString(R.string.you_are_a_great_partner)).assertExists()

        // Three seconds later the app's page in the system settings opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // Reading the next started activity takes it off the shadow's queue. If nothing was
        // started, the call returns null and the test fails on .intent.
        val settings = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The data URI has the form "package:" followed by the app's own package name, which is
        // what the details-settings action uses to pick the app.
        assertEquals("package:" + context.packageName, settings.dataString)
    }
}
