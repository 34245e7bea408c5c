package com.brivatec.newtruelovebyfahad.ui.activities.main

import android.os.Looper
import android.view.View
import com.brivatec.newtruelovebyfahad.FreshInstall
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.repo.api.apollo.helper.ApiConstants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BackendServer

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val server = BackendServer()

    @Before
    fun startServer() {
        server.start(0)
        System.setProperty(ApiConstants.SERVER_PROPERTY, server.baseUrl())
        // A new process: the featured tab hands over to home on the first visit.
        MainActivity.isFirstTime = true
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
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val bottomBar = activity.findViewById<BottomNavigationView>(R.id.bottom_bar)
        assertEquals(R.id.nav_home, activity.navController?.currentDestination?.id)

        bottomBar.findViewById<View>(R.id.nav_styles).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.nav_styles, activity.navController?.currentDestination?.id)
        assertEquals(R.id.nav_styles, bottomBar.selectedItemId)
    }
}
