/*
 * Gives Hilt the favourites/recents database, which lives in a separate file from the drafts
 * database. The database is a singleton, and each DAO is obtained from it on demand.
 */
package com.project.common.di.modules

import android.content.Context
import androidx.room.Room
import com.project.common.data_source.RecentSearchDao
import com.project.common.repo.room.helper.AppDatabase
import com.project.common.repo.room.helper.FavouriteDao
import com.project.common.repo.room.helper.RecentsDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/** The favourites/recents database and its DAOs. */
@Module
@InstallIn(SingletonComponent::class)
class DatabaseModule {

    /**
     * Room opens the file named APP_DATABASE, so these tables never mix with the draft tables in
     * my_database.
     */
    @Provides
    @Singleton
    fun provideAppDatabase(@ApplicationContext context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, APP_DATABASE).build()

    /**
     * DAOs are not scoped, so each injection calls the accessor again on the single shared
     * database.
     */
    @Provides
    fun provideFavouriteDao(database: AppDatabase): FavouriteDao = database.favouriteDao()

    @Provides
    fun provideRecentsDao(database: AppDatabase): RecentsDao = database.recentsDao()

    @Provides
    fun provideRecentSearchDao(database: AppDatabase): RecentSearchDao = database.recentSearchDao()

    companion object {
        // Changing this name points Room at a new, empty file, and the existing favourites and
        // searches are no longer read.
        const val APP_DATABASE = "app_database"
    }
}
