/*
 * Empty Hilt module installed in the application-wide singleton component; it contributes no
 * bindings.
 */
package com.project.text.di;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

@Module
@InstallIn (SingletonComponent.class)
public final class HiltProvider {

}
