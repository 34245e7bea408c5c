package com.brivatec.newtruelovebyfahad

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.runBlocking

/**
 * Robolectric keeps one class loader for all the tests of a run, so the app's flag store
 * (AppDataStore's file-level DataStore) outlives a test. Clearing it before and after a test that
 * runs the start gives that test, and the ones after it, a newly installed app.
 */
object FreshInstall {
    fun clearAppFlags(context: Context) = runBlocking {
        @Suppress("UNCHECKED_CAST")
        val flags = Class.forName("com.project.common.repo.datastore.AppDataStoreKt")
            .getDeclaredMethod("getAppPreferences", Context::class.java)
            .apply { isAccessible = true }
            .invoke(null, context) as DataStore<Preferences>
        flags.edit { it.clear() }
    }
}
