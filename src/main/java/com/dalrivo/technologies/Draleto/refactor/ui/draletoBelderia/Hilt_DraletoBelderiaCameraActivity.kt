package com.dalrivo.technologies.Draleto.refactor.ui.draletoBelderia

import app.di.ComponentHolder
import app.migrations.AppPreferences
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseActivity

/**
 * Hilt's base of DraletoBelderiaCameraActivity: BaseActivity's component and injection, plus the
 * activity's own preferences field.
 */
abstract class Hilt_DraletoBelderiaCameraActivity : BaseActivity() {

    private var fieldsInjected = false

    override fun inject() {
        super.inject()
        if (!fieldsInjected) {
            fieldsInjected = true
            val appComponent = (generatedComponent() as ComponentHolder).appComponent
            val activity = this as DraletoBelderiaCameraActivity
            activity.sharedPreferencesDraleto = appComponent.sharedPreferencesProvider.get() as AppPreferences
        }
    }
}
