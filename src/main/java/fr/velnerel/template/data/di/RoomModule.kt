/*
 * Builds a single TemplateDb for the singleton scope from the application context, and every
 * DaoModule provider reads its DAO from it.
 */
package fr.velnerel.template.data.di

import android.content.Context

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import fr.velnerel.template.data.db.TemplateDb

import javax.inject.Singleton

@Module
object RoomModule {

    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): TemplateDb {
        return TemplateDb.databaseBuilder(context).build()
    }
}
