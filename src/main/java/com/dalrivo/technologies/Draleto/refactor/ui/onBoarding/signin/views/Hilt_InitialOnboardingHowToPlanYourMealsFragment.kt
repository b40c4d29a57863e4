package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views

import app.format.PermissionChecker
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet

/**
 * Hilt's base of InitialOnboardingHowToPlanYourMealsFragment: injects BaseBottomSheet's members
 * (Hilt_BaseBottomSheet) and the field the screen declares with @Inject (permissionsManager),
 * once, when it is first attached.
 */
abstract class Hilt_InitialOnboardingHowToPlanYourMealsFragment : BaseBottomSheet() {

    private var fieldsInjected = false

    override fun inject() {
        super.inject()
        if (!fieldsInjected) {
            fieldsInjected = true
            val appComponent = fragmentComponent().appComponent
            val fragment = this as InitialOnboardingHowToPlanYourMealsFragment
            fragment.permissionsManager = appComponent.permissionCheckerProvider.get() as PermissionChecker
        }
    }
}
