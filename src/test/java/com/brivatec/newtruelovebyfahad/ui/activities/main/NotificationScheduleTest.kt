/*
 * Checks that the main screen, once allowed to post notifications, schedules a repeating daily
 * alarm for 20:00, and that the alarm's broadcast posts a notification. Setup and teardown repeat
 * the main-screen pattern: a fresh BackendServer behind ApiConstants.SERVER_PROPERTY, isFirstTime
 * set and the stored app flags cleared. The test first dismisses the full-screen notification
 * pop-up through "Don't allow", after checking that the button is really on screen, then reads the
 * next alarm from AlarmManager's shadow and hands its saved intent to DailyNotificationReceiver.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.os.Looper
import android.graphics.Rect
import android.widget.TextView
import com.brivatec.newtruelovebyfahad.utils.DailyNotificationReceiver
import com.project.common.utils.OnSingleClickListener
import java.time.Duration
import com.brivatec.newtruelovebyfahad.FreshInstall
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.repo.api.apollo.helper.ApiConstants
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
import server.BackendServer
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class NotificationScheduleTest {

    private val server = BackendServer()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        server.start(0)
        System.setProperty(ApiConstants.SERVER_PROPERTY, server.baseUrl())
        MainActivity.isFirstTime = true
        FreshInstall.clearAppFlags(app)
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty(ApiConstants.SERVER_PROPERTY)
        FreshInstall.clearAppFlags(app)
    }

    @Test
    fun withNotificationsAllowedTheMainScreenSchedulesTheDailyNotification() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Full-screen notifications need the user's leave (Android 14 on), so the pop-up asks
        // first: "don't allow", tapped once it shows its word on screen, goes on without them.
        val popUp = activity.fullScreenPopUp!!
        assertTrue(popUp.isShowing)
        val dontAllow = popUp.findViewById<TextView>(R.id.dont_allow)
        // The display bounds; the button's visible rectangle must be non-empty and inside them, so
        // a word laid out off screen or clipped to nothing fails.
        val screen = Rect(0, 0, app.resources.displayMetrics.widthPixels, app.resources.displayMetrics.heightPixels)
        val shown = Rect()
        // A second of looper time lets the pop-up's posted layout work finish before its geometry
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("Don't allow", dontAllow.text.toString())
        assertTrue(dontAllow.isShown && dontAllow.getGlobalVisibleRect(shown) && shown.width() > 0 && screen.contains(shown))
        // Clears the static single-click time so this first tap is not dropped.
        OnSingleClickListener::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        dontAllow.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(popUp.isShowing)

        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // The next alarm is read without being removed from the schedule.
        val alarm = alarms.peekNextScheduledAlarm()
        assertNotNull(alarm)
        // Repeats every day, at hour 20 in the default time zone, and lies in the future; at
        // 21:00, for example, it falls at 20:00 the next day.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm!!.intervalMs)
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtMs }
        assertEquals(20, at.get(Calendar.HOUR_OF_DAY))
        assertTrue(alarm.triggerAtMs > System.currentTimeMillis())

        // The alarm's broadcast posts the notification.
        DailyNotificationReceiver().onReceive(app, shadowOf(alarm.operation).savedIntent)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(1, notifications.size)
    }
}
