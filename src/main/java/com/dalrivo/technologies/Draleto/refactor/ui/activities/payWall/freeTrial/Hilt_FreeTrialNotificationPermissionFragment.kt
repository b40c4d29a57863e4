package com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.freeTrial

import app.format.PermissionChecker
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseDialogFragment

/**
 * Hilt's base of FreeTrialNotificationPermissionFragment: injects BaseDialogFragment's members
 * (Hilt_BaseDialogFragment) and the field FreeTrialNotificationPermissionFragment declares with
 * @Inject (permissionsManager), once, when it is first attached.
 */
abstract class Hilt_FreeTrialNotificationPermissionFragment : BaseDialogFragment() {

    private var fieldsInjected = false

    override fun inject() {
        super.inject()
        if (!fieldsInjected) {
            fieldsInjected = true
            val appComponent = fragmentComponent().appComponent
            val fragment = this as FreeTrialNotificationPermissionFragment
            fragment.permissionsManager = appComponent.permissionCheckerProvider.get() as PermissionChecker
        }
    }
}
