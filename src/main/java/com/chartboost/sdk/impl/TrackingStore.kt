/*
 * Groups nullable shared preferences with a tracking body builder, and parses JSON through the
 * JsonObjectFactory function.
 */
package com.chartboost.sdk.impl

import android.content.SharedPreferences

import org.json.JSONObject

class TrackingStore(
    val prefs: SharedPreferences?,
    val trackingBodyBuilder: mb
) {
    val jsonFactory: (String) -> JSONObject = JsonObjectFactory
}
