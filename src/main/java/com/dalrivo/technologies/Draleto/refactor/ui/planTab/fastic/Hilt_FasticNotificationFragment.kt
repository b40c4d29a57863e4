package com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic

import app.di.FragmentComponentImpl
import app.format.PermissionChecker
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment

/**
 * Hilt's base of FasticNotificationFragment: injects BaseFragment's members (Hilt_BaseFragment)
 * and the field FasticNotificationFragment declares with @Inject (permissionsManager), once, when
 * it is first attached.
 */
abstract class Hilt_FasticNotificationFragment : BaseFragment() {

    private var fieldsInjected = false

    override fun inject() {
        super.inject()
        if (!fieldsInjected) {
            fieldsInjected = true
            val appComponent = (generatedComponent() as FragmentComponentImpl).appComponent
            val fragment = this as FasticNotificationFragment
            fragment.permissionsManager = appComponent.permissionCheckerProvider.get() as PermissionChecker
        }
    }
}
