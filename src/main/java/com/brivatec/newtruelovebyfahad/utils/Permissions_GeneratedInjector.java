/*
 * A Hilt entry point tying Permissions to the activity component; it declares no methods, so it
 * gives callers nothing to invoke.
 */
package com.brivatec.newtruelovebyfahad.utils;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = Permissions.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface Permissions_GeneratedInjector {
}
