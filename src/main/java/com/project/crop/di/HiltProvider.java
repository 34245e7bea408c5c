/*
 * Empty Dagger module installed in Hilt's singleton component; it declares no bindings.
 */
package com.project.crop.di;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

@Module
@InstallIn({SingletonComponent.class})
public final class HiltProvider {
}
