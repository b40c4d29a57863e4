package app.di

import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.components.SingletonComponent
import dagger.hilt.internal.GeneratedComponent

/**
 * The application component as Hilt sees it: Hilt's entry points (EntryPoints.get) accept only
 * generated components, and the activity managers build each activity's retained component from it.
 * Hilt's fragments read from it whether the getContext() fix is switched off: the app binds no
 * such flag, so the set is empty.
 */
interface AppSingletonComponent : SingletonComponent, GeneratedComponent,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint {

    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()
}
