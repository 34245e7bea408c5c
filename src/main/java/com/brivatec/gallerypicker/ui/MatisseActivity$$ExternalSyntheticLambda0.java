/*
 * Callback handed to showAppOpen by the mode-0 Runnable. When invoked, it checks that the
 * activity's view binding exists and, if so, schedules the mode-1 Runnable. It returns null as its
 * Function0 result.
 */
package com.brivatec.gallerypicker.ui;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

public final class MatisseActivity$$ExternalSyntheticLambda0 implements Function0 {
    public final int classId;
    public final MatisseActivity activity;

    public MatisseActivity$$ExternalSyntheticLambda0(MatisseActivity matisseActivity, int i) {
        this.classId = i;
        this.activity = matisseActivity;
    }

    @Override
    public final Object invoke() {
        MatisseActivity matisseActivity = this.activity;
        // show the banner again shortly after the app-open ad is closed
        if (matisseActivity.binding != null) {
            // The Runnable is posted to the main looper, so the view changes it makes run on the
            // UI thread 800 ms later.
            new Handler(Looper.getMainLooper()).postDelayed(new MatisseActivity$$ExternalSyntheticLambda1(matisseActivity, 1), 800L);
        }
        return null;
    }
}
