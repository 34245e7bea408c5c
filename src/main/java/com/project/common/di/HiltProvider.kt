/*
 * Gives the app one MyDatabase for the whole process, and both repositories are built on that same
 * instance.
 */
package com.project.common.di

import android.content.Context
import androidx.room.Room
import com.project.common.data_source.MyDatabase
import com.project.common.repository.DraftRepository
import com.project.common.repository.EditorRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/** The drafts database and the repositories the editors and draft lists read it through. */
@Module
@InstallIn(SingletonComponent::class)
class HiltProvider {

    /**
     * Singleton scope means one Room connection to the file named DRAFT_DATABASE. A second builder
     * on that file would open a separate instance.
     */
    @Provides
    @Singleton
    fun provideAppDatabase(@ApplicationContext context: Context): MyDatabase =
        Room.databaseBuilder(context, MyDatabase::class.java, DRAFT_DATABASE).build()

    /**
     * EditorRepository also gets the application context, never an activity's.
     */
    @Provides
    @Singleton
    fun provideEditorRepo(database: MyDatabase, @ApplicationContext context: Context): EditorRepository =
        EditorRepository(database, context)

    @Provides
    @Singleton
    fun provideDraftRepository(database: MyDatabase): DraftRepository = DraftRepository(database)

    companion object {
        // This must stay distinct from APP_DATABASE, or both databases would share one file.
        const val DRAFT_DATABASE = "my_database"
    }
}
