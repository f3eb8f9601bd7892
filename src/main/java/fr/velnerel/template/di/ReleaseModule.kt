package fr.velnerel.template.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.velnerel.template.data.di.ReleaseNetworkModule

/**
 * Release build: brings in the production network settings.
 */
@Module(includes = [ReleaseNetworkModule::class])
@InstallIn(SingletonComponent::class)
object ReleaseModule
