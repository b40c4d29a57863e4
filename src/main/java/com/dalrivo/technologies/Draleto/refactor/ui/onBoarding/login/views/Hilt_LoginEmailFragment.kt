package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.login.views

import app.di.FragmentComponentImpl
import app.migrations.SecurePreferences
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment

/**
 * Hilt's base of LoginEmailFragment: injects BaseFragment's members (Hilt_BaseFragment) and the
 * field LoginEmailFragment declares with @Inject (loadingDialog), once, when it is first attached.
 */
abstract class Hilt_LoginEmailFragment : BaseFragment() {

    private var fieldsInjected = false

    override fun inject() {
        super.inject()
        if (!fieldsInjected) {
            fieldsInjected = true
            val appComponent = (generatedComponent() as FragmentComponentImpl).appComponent
            val fragment = this as LoginEmailFragment
            fragment.loadingDialog = appComponent.securePreferencesProvider.get() as SecurePreferences
        }
    }
}
