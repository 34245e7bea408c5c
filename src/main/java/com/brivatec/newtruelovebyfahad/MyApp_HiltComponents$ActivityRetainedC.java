/*
 * Declares the Hilt component between the application component and each activity component, kept
 * across configuration changes such as rotation.
 */
package com.brivatec.newtruelovebyfahad;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Its builder entry point creates each activity component as a child, and the lifecycle entry
 * point exposes the retained lifecycle.
 */
public abstract class MyApp_HiltComponents$ActivityRetainedC
    implements 
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        ActivityRetainedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        GeneratedComponent {
}
