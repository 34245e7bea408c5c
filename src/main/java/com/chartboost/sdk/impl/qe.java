/*
 * Tracks whether the app is in the foreground from activity start and stop callbacks. A start
 * marks it foreground; a stop rechecks process importance or the d() override. When the flag
 * changes and reporting flag a is set, hook b(boolean) runs and then listener c gets the new
 * state.
 */
package com.chartboost.sdk.impl;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;

public class qe implements Application.ActivityLifecycleCallbacks {
    // notified when the foreground state changes
    public qe$a c;
    // whether the app is currently in the foreground
    public boolean b;
    // whether changes are reported
    public boolean a;

    /**
     * Subclass hook run before the listener on each reported change; empty here.
     */
    public void b(boolean inForeground) {
    }

    /**
     * Subclass hook letting a stop still count as foreground; returns false here.
     */
    public boolean d() {
        return false;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Only a start while marked background changes state, so starts of several activities
        // report once.
        if (!this.b) {
            this.b = true;
            if (this.a) {
                this.b(true);
                if (this.c != null) {
                    this.c.a(true);
                }
            }
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // Reads this process's importance; exactly 100 counts as foreground, so a stop while the
        // process stays at 100 changes nothing.
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        boolean inForeground = info.importance == 100 || this.d();
        // The flag updates even when reporting is off, so enabling a later does not replay a
        // missed change.
        if (this.b != inForeground) {
            this.b = inForeground;
            if (this.a) {
                this.b(inForeground);
                if (this.c != null) {
                    this.c.a(inForeground);
                }
            }
        }

    }
}
