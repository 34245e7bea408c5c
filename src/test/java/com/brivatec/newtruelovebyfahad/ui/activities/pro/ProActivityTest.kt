/*
 * Tests the pro screen reached from the save screen's remove-ads button. The purchase test picks
 * the monthly plan and continues; it must end with the "not completed" toast, the screen still
 * open and isProVersion false. The close test expects the screen to finish with RESULT_OK. tap
 * clears the static single-click time and idles a second before and after clicking, and idleUntil
 * polls the main looper because billing answers on its own threads.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.pro

import android.content.Intent
import android.os.Looper
import android.view.View
import com.brivatec.newtruelovebyfahad.ui.activities.save.SaveAndShareActivity
import com.example.inapp.helpers.Constants
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.utils.OnSingleClickListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ProActivityTest {

    /**
     * Zeroing lastClickTime and idling a second lets the single-click guard accept the tap; the
     * idle after it runs the click's effects.
     */
    private fun tap(view: View) {
        OnSingleClickListener::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper until check holds (billing answers on its own threads). */
    private fun idleUntil(check: () -> Boolean) {
        // Gives up quietly after 60 seconds, so the caller's assertions report what is missing;
        // the last idle runs anything the final answer posted.
        val deadline = System.currentTimeMillis() + 60_000
        while (!check() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun removeAdsOnTheSaveScreenOpensTheProScreenWhosePurchaseLeavesTheUserUnpaid() {
        val app = RuntimeEnvironment.getApplication()
        // The image path names no file; only the remove-ads button is used here.
        val save = Robolectric.buildActivity(
            SaveAndShareActivity::class.java,
            Intent(app, SaveAndShareActivity::class.java).putExtra("image_path", "/none.png").putExtra("from_editor", "photo")
        ).setup().get()
        tap(save.findViewById(R.id.remove_ads_button))
        // The pro screen is built from the intent the save screen started, so it gets whatever
        // extras that screen set.
        val proIntent = shadowOf(app).nextStartedActivity
        assertEquals(ProActivity::class.java.name, proIntent.component?.className)

        val pro = Robolectric.buildActivity(ProActivity::class.java, proIntent).setup().get()
        tap(pro.findViewById(R.id.monthly_container))
        // The tapped container sets selectedPlan.
        assertEquals(ProActivity.MONTHLY, pro.selectedPlan)
        tap(pro.findViewById(R.id.continue_btn))
        // Waits for the toast that the billing answer leads to.
        idleUntil { ShadowToast.getLatestToast() != null }

        assertEquals(app.getString(R.string.pro_purchase_not_completed), ShadowToast.getTextOfLatestToast())
        assertFalse(pro.isFinishing)
        assertFalse(Constants.isProVersion())
    }

    @Test
    fun closingThePlansGoesBackWithResultOk() {
        val pro = Robolectric.buildActivity(ProActivity::class.java).setup().get()
        tap(pro.findViewById(R.id.close_btn))
        assertTrue(pro.isFinishing)
        // Closing reports RESULT_OK, not RESULT_CANCELED.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(pro).resultCode)
    }
}
