package app.di

import dagger.hilt.components.SingletonComponent
import dagger.hilt.internal.GeneratedComponent

/**
 * The application component as Hilt sees it: Hilt's entry points (EntryPoints.get) accept only
 * generated components, and the activity managers build each activity's retained component from it.
 */
interface AppSingletonComponent : SingletonComponent, GeneratedComponent
