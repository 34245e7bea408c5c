/*
 * Declares the root Hilt component, created once for the application and kept for the life of the
 * process.
 */
package com.brivatec.newtruelovebyfahad;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * MyApp_GeneratedInjector injects the application class. The builder entry points create the
 * retained-activity and service components as children, and FragmentGetContextFixEntryPoint
 * exposes a Hilt flag.
 */
public abstract class MyApp_HiltComponents$SingletonC
    implements MyApp_GeneratedInjector, 
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        SingletonComponent,
        GeneratedComponent {
}
