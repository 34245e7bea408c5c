package com.brivatec.newtruelovebyfahad

import android.app.Application
import com.example.inapp.core.GoogleBilling
import com.example.inapp.repo.datastore.BillingDataStore
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

/**
 * The application: builds the Hilt graph and holds the billing client (created with the app, so
 * it asks Play for the user's purchases at start) and the billing data store the settings write to.
 */
@HiltAndroidApp(Application::class)
class MyApp : Hilt_MyApp() {

    @Inject
    lateinit var billing: GoogleBilling

    @Inject
    lateinit var billingDataStore: BillingDataStore
}
