/*
 * Classifies the device's current connectivity using NetworkUtils helpers. getConnectionType first
 * checks whether a network is available, then looks at the active network info for a connected
 * Wi-Fi network, then for a connected mobile one, and otherwise falls back to unknown.
 * hasConnection does only the availability check.
 */
package com.chartboost.sdk.impl;

import android.content.Context;
import android.net.NetworkInfo;

import androidx.work.Operation$1;

import kotlin.io.CloseableKt;

/**
 * Helper class to check network related state.
 *
 * @param context Context
 */
public final class NetworkStateChecker {
    public final Context context;

    public NetworkStateChecker(final Context context) {
        Operation$1.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Detect connection type.
     *
     * @return connection type.
     */

    public final ConnectionType getConnectionType() {
        ConnectionType connectionType;

        // When no network is available the method returns CONNECTION_ERROR at once and never reads
        // the active network info.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            connectionType = ConnectionType.CONNECTION_ERROR;
        } else {
            NetworkInfo networkInfo = NetworkUtils.getActiveNetworkInfo(context);
            // Types 1 and 0 are ConnectivityManager.TYPE_WIFI and TYPE_MOBILE. A null or
            // disconnected info fails both tests, so a network reported as available without
            // connected active info ends as CONNECTION_UNKNOWN.
            boolean isWifi = networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == 1;
            if (isWifi) {
                connectionType = ConnectionType.CONNECTION_WIFI;
            } else {
                // The active network info is fetched a second time, not reused, so the mobile test
                // reads the state at that moment.
                NetworkInfo mobileInfo = NetworkUtils.getActiveNetworkInfo(context);
                boolean isMobile = mobileInfo != null && mobileInfo.isConnected() && mobileInfo.getType() == 0;
                if (isMobile) {
                    connectionType = ConnectionType.CONNECTION_MOBILE;
                } else {
                    connectionType = ConnectionType.CONNECTION_UNKNOWN;
                }
            }
        }

        CloseableKt.a("r2", "NETWORK TYPE: " + connectionType);
        return connectionType;
    }

    public final boolean hasConnection() {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
