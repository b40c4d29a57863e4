package app.di

import android.app.Activity
import androidx.fragment.app.Fragment
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent

/**
 * An activity's component, built by Hilt's ActivityComponentManager for each activity. The Hilt
 * activities read the application's bindings through appComponent; the Hilt view-model factory
 * reads the view models that ProviderModule builds. Hilt's FragmentComponentManager builds each
 * fragment's component (FragmentComponentImpl) from it.
 */
class ComponentHolder(
    @JvmField val appComponent: AppComponent,
    val retainedComponent: ActivityRetainedComponentImpl,
    val activity: Activity,
) : ActivityComponent, GeneratedComponent, DefaultViewModelFactories.ActivityEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint {

    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
            ProviderModule.viewModelKeys(),
            ProviderModule.builder(appComponent),
        )

    override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
        private var fragment: Fragment? = null

        override fun fragment(fragment: Fragment): FragmentComponentBuilder = apply { this.fragment = fragment }

        override fun build(): FragmentComponent = FragmentComponentImpl(appComponent, this@ComponentHolder, fragment!!)
    }
}
