package com.dalrivo.technologies.Draleto.refactor.core.bases

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.di.ComponentHolder
import app.migrations.AppPreferences
import app.migrations.SecurePreferences
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Hilt's base of BaseActivity: it owns the activity's component (app.di.ComponentHolder, built by
 * Hilt's ActivityComponentManager from the application's component), injects the activity as soon
 * as a context is available, and hands out the Hilt view-model factory. Activities with more
 * members to inject override inject().
 */
abstract class Hilt_BaseActivity : AppCompatActivity(), GeneratedComponentManagerHolder {

    @Volatile
    private var componentManager: ActivityComponentManager? = null

    private val componentManagerLock = Any()

    private var injected = false

    init {
        addOnContextAvailableListener { inject() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        componentManager().initSavedStateHandleHolders()
    }

    override fun onDestroy() {
        super.onDestroy()
        componentManager().clearSavedStateHandleHolders()
    }

    final override fun generatedComponent(): Any = componentManager().generatedComponent()

    final override fun componentManager(): ActivityComponentManager =
        componentManager ?: synchronized(componentManagerLock) {
            componentManager ?: ActivityComponentManager(this).also { componentManager = it }
        }

    /** Sets BaseActivity's injected members once, from the activity's component. */
    open fun inject() {
        if (!injected) {
            injected = true
            val appComponent = (generatedComponent() as ComponentHolder).appComponent
            val activity = this as BaseActivity
            BaseActivity_MembersInjector.injectSharedPreferences(activity, appComponent.sharedPreferencesProvider.get() as AppPreferences)
            BaseActivity_MembersInjector.injectAnalyiticManager(activity, appComponent.analyticsLogger())
            BaseActivity_MembersInjector.injectSharedPreferencesBackup(activity, appComponent.securePreferencesProvider.get() as SecurePreferences)
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
