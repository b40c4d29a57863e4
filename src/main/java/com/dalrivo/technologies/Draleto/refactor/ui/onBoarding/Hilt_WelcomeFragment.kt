package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding

import app.analytics.SmartLookManager
import app.di.FragmentComponentImpl
import app.migrations.AppPreferences
import app.migrations.SecurePreferences
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment

/**
 * Hilt's base of WelcomeFragment: injects BaseFragment's members (Hilt_BaseFragment) and the fields
 * WelcomeFragment declares with @Inject (smartLookManager, sharedPreferencesBackup), once, when it
 * is first attached.
 */
abstract class Hilt_WelcomeFragment : BaseFragment() {

    private var fieldsInjected = false

    override fun inject() {
        super.inject()
        if (!fieldsInjected) {
            fieldsInjected = true
            val appComponent = (generatedComponent() as FragmentComponentImpl).appComponent
            val fragment = this as WelcomeFragment
            fragment.smartLookManager = SmartLookManager(appComponent.sharedPreferencesProvider.get() as AppPreferences)
            fragment.sharedPreferencesBackup = appComponent.securePreferencesProvider.get() as SecurePreferences
        }
    }
}
