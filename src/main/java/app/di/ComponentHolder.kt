package app.di

import android.app.Activity
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.internal.GeneratedComponent

/**
 * An activity's component, built by Hilt's ActivityComponentManager for each activity. The Hilt
 * activities read the application's bindings through appComponent; the Hilt view-model factory
 * reads the view models that ProviderModule builds.
 */
class ComponentHolder(
    @JvmField val appComponent: AppComponent,
    val retainedComponent: ActivityRetainedComponentImpl,
    val activity: Activity,
) : ActivityComponent, GeneratedComponent, DefaultViewModelFactories.ActivityEntryPoint {

    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
            ProviderModule.viewModelKeys(),
            ProviderModule.builder(appComponent),
        )
}
