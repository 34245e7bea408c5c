/*
 * Base Application class that holds the app-wide dependency component in an
 * ApplicationComponentManager and injects the MyApp subclass once, before the platform's own
 * startup continues.
 */
package com.brivatec.newtruelovebyfahad;

import android.app.Application;

import com.chartboost.sdk.impl.le;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MyApp extends Application implements GeneratedComponentManagerHolder {
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new le(this, 5));
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override
    public final GeneratedComponentManager componentManager() {
        return this.componentManager;
    }

    @Override
    public void onCreate() {
        // The flag keeps injection to at most one run even if onCreate is entered again, and
        // injecting before super.onCreate() fills MyApp's fields before the rest of startup; the
        // unchecked cast holds only when the running instance is a MyApp.
        if (!this.injected) {
            this.injected = true;
            ((MyApp_GeneratedInjector) generatedComponent()).injectMyApp((MyApp) UnsafeCasts.unsafeCast(this));
        }
        super.onCreate();
    }
}
