/*
 * Parses a string into a JSONObject, which throws JSONException on malformed input.
 */
package com.chartboost.sdk.impl

import org.json.JSONObject

object JsonObjectFactory : (@JvmSuppressWildcards String) -> JSONObject {
    override fun invoke(jsonPayload: String): JSONObject = JSONObject(jsonPayload)
}
