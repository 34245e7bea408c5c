/*
 * Builds an x2 from a JSON object's url string and its shouldDismiss boolean. The url is empty
 * when absent or when the root is null, and shouldDismiss stays null when missing or unreadable as
 * a boolean.
 */
package com.chartboost.sdk.impl;

import org.json.JSONException;
import org.json.JSONObject;

public final class gc {

    public static x2 b(JSONObject jsonRoot) {
        String url = jsonRoot != null ? jsonRoot.optString("url", "") : null;
        if (url == null) {
            url = "";
        }
        Boolean shouldDismiss = null;
        try {
            shouldDismiss = jsonRoot != null ? jsonRoot.getBoolean("shouldDismiss") : null;
        } catch (JSONException ignored) {
        }
        return new x2(url, shouldDismiss);
    }
}
