package com.brivatec.newtruelovebyfahad

import android.app.Application
import com.example.inapp.core.GoogleBilling
import com.example.inapp.repo.datastore.BillingDataStore
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.project.common.utils.firebaseAnalytics
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import com.example.ads.Constants as AdsConstants

/**
 * The application: builds the Hilt graph and holds the billing client (created with the app, so
 * it asks Play for the user's purchases at start) and the billing data store the settings write to.
 * Firebase starts from the project values in the app's resources (strings_start.xml), and the
 * analytics instance is shared with the screens and the ads module.
 */
@HiltAndroidApp(Application::class)
class MyApp : Hilt_MyApp() {

    @Inject
    lateinit var billing: GoogleBilling

    @Inject
    lateinit var billingDataStore: BillingDataStore

    override fun onCreate() {
        super.onCreate()
        // Usually done already by Firebase's own start-up provider; harmless when it was.
        FirebaseApp.initializeApp(this)
        val analytics = FirebaseAnalytics.getInstance(this)
        firebaseAnalytics = analytics
        AdsConstants.firebaseAnalytics = analytics
    }
}
