package com.dalrivo.technologies.Draleto.refactor.core.bases

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di.FragmentComponentImpl
import app.format.SupportHelper
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Hilt's base of BaseFragment: it owns the fragment's component (app.di.FragmentComponentImpl,
 * built by Hilt's FragmentComponentManager from the activity's component), injects the fragment
 * when it is attached, and hands out the Hilt view-model factory. The fragments' own Hilt bases
 * wrap the context and override inject() with the members they set.
 */
abstract class Hilt_BaseFragment : Fragment(), GeneratedComponentManagerHolder {

    @Volatile
    private var componentManager: FragmentComponentManager? = null

    private val componentManagerLock = Any()

    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        inject()
    }

    final override fun generatedComponent(): Any = componentManager().generatedComponent()

    final override fun componentManager(): FragmentComponentManager =
        componentManager ?: synchronized(componentManagerLock) {
            componentManager ?: FragmentComponentManager(this).also { componentManager = it }
        }

    /** Sets BaseFragment's injected members once, from the fragment's component. */
    open fun inject() {
        if (!injected) {
            injected = true
            val appComponent = (generatedComponent() as FragmentComponentImpl).appComponent
            val fragment = this as BaseFragment
            BaseFragment_MembersInjector.injectDraletoAnalyticsManager(fragment, appComponent.analyticsLogger())
            BaseFragment_MembersInjector.injectDraletoUtilsRefactor(fragment, appComponent.supportHelperProvider.get() as SupportHelper)
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
