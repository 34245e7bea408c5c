/*
 * Exposes, through a static companion field, one shared reader that builds a ConfigResult from the
 * JSON string stored under the "config" key of the component's shared preferences.
 */
package com.chartboost.sdk.impl

import android.util.Log
import org.json.JSONObject

abstract class ConfigHolder {

    companion object {

        @JvmField
        val reader = SharedPrefsConfigReader

    }

    // Reads the stored config JSON, falling back to an empty object on any error.
    object SharedPrefsConfigReader : Function1<AndroidComponent, ConfigResult> {
        override fun invoke(component: AndroidComponent): ConfigResult {
            return try {
                // Any component other than AndroidComponentImpl fails this cast, and the catch
                // below turns that into an empty ConfigResult as well.
                with(component as AndroidComponentImpl) {
                    ConfigResult(JSONObject(sharedPreferences().getString("config", "{}") ?: "{}"))
                }
            } catch (exception: Exception) {
                Log.e("e1", "Error reading config from shared preferences", exception)
                ConfigResult(JSONObject())
            }
        }

    }
}
