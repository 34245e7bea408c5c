/*
 * Holds the application Context for later use. The constructor accepts four further collaborators
 * and runs every argument through a parameter check, but it keeps only the context in a field.
 */
package com.chartboost.sdk.impl;

import android.content.Context;

import androidx.work.Operation$1;

import java.util.concurrent.atomic.AtomicReference;

public final class AppContextHolder {
    public final Context context;

    public AppContextHolder(
            Context context,
            Base64Wrapper base64Wrapper,
            DeviceIdentity identity,
            AtomicReference sdkConfiguration,
            OpenMeasurementManager openMeasurementManager) {
        Operation$1.checkNotNullParameter(context, "context");
        Operation$1.checkNotNullParameter(base64Wrapper, "base64Wrapper");
        Operation$1.checkNotNullParameter(identity, "identity");
        Operation$1.checkNotNullParameter(sdkConfiguration, "sdkConfiguration");
        Operation$1.checkNotNullParameter(openMeasurementManager, "openMeasurementManager");
        // Only the context is retained; the other arguments are checked and then dropped, so code
        // that needs them must get them some other way.
        this.context = context;
    }

}
