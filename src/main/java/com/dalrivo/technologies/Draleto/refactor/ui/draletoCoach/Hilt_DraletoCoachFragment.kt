package com.dalrivo.technologies.Draleto.refactor.ui.draletoCoach

import app.di.FragmentComponentImpl
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment
import com.dalrivo.technologies.Draleto.refactor.core.bases.DraletoCoachSharedDataRepository

/**
 * Hilt's base of DraletoCoachFragment: injects BaseFragment's members (Hilt_BaseFragment) and the
 * field DraletoCoachFragment declares with @Inject (sharedDataRepository), once, when it is first
 * attached.
 */
abstract class Hilt_DraletoCoachFragment : BaseFragment() {

    private var fieldsInjected = false

    override fun inject() {
        super.inject()
        if (!fieldsInjected) {
            fieldsInjected = true
            val appComponent = (generatedComponent() as FragmentComponentImpl).appComponent
            val fragment = this as DraletoCoachFragment
            fragment.sharedDataRepository = appComponent.scopedProvider75.get() as DraletoCoachSharedDataRepository
        }
    }
}
