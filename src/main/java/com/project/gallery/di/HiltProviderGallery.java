/*
 * Dagger module in the singleton component that builds GalleryRepository from the application
 * Context. Any injection site that asks for the repository receives one from here.
 */
package com.project.gallery.di;

import android.content.Context;

import com.project.gallery.data.repository.GalleryRepository;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

@Module
@InstallIn({SingletonComponent.class})
public final class HiltProviderGallery {

    // Unscoped, so each request builds a new GalleryRepository. The @ApplicationContext qualifier
    // makes Hilt pass the application Context rather than an activity's.
    @Provides
    @NotNull
    public final GalleryRepository provideGalleryRepo(@ApplicationContext @NotNull Context appContext) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        return new GalleryRepository(appContext);
    }
}
