/*
 * Hilt singleton providers for the app's preference store and the language repository built on it.
 * The SharedPreferences provider opens one named file. The repository provider receives that same
 * instance plus the application context.
 */
package com.example.apponboarding.data;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import com.example.apponboarding.domain.LanguageRepository;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

@Module
@InstallIn({SingletonComponent.class})
public final class AppModule {

    public static final AppModule INSTANCE = new AppModule();

    @Provides
    @Singleton
    public static SharedPreferences provideSharedPreferences(@ApplicationContext Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Mode 0 is Context.MODE_PRIVATE; the language repository stores the selected language
        // code in this file.
        SharedPreferences sharedPreferences = context.getSharedPreferences("app_preferences", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        return sharedPreferences;
    }

    @Provides
    @Singleton
    public static LanguageRepository provideLanguageRepository(SharedPreferences sharedPreferences, @ApplicationContext Context context) {
        // These Kotlin null checks throw at once and name the parameter, instead of letting a null
        // reach the repository and fail later.
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        Intrinsics.checkNotNullParameter(context, "context");
        return new LanguageRepositoryImpl(sharedPreferences, context);
    }

    private AppModule() {
    }
}
