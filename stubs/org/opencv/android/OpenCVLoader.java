// Stand-in for OpenCV's Android loader (org.opencv.android, not served for the JVM): loads the
// native library of the served org.openpnp:opencv build for this machine (linux x86_64 or aarch64)
// and reports the result the way the editors expect.
package org.opencv.android;

import android.content.Context;

import nu.pattern.OpenCV;

public class OpenCVLoader {
    private static Boolean loaded;

    /** Loads the native library once; true when it is loaded. */
    public static synchronized boolean initDebug() {
        if (loaded == null) {
            try {
                OpenCV.loadLocally();
                loaded = true;
            } catch (Throwable e) {
                loaded = false;
            }
        }
        return loaded;
    }

    /** Loads the library as initDebug does and tells the callback SUCCESS or INIT_FAILED. */
    public static boolean initAsync(Context appContext, LoaderCallbackInterface callback) {
        boolean ok = initDebug();
        if (callback != null) {
            callback.onManagerConnected(ok ? LoaderCallbackInterface.SUCCESS : LoaderCallbackInterface.INIT_FAILED);
        }
        return ok;
    }
}
