package com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall

import app.paywall.PaywallShareDataRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet

/**
 * Hilt's base of PriveRiaBottomSheet: injects BaseBottomSheet's members (Hilt_BaseBottomSheet) and
 * the field PriveRiaBottomSheet declares with @Inject (paywallShareDataRepository), once, when it
 * is first attached.
 */
abstract class Hilt_PriveRiaBottomSheet : BaseBottomSheet() {

    private var fieldsInjected = false

    override fun inject() {
        super.inject()
        if (!fieldsInjected) {
            fieldsInjected = true
            val appComponent = fragmentComponent().appComponent
            val fragment = this as PriveRiaBottomSheet
            fragment.paywallShareDataRepository = appComponent.paywallShareDataRepositoryProvider.get() as PaywallShareDataRepository
        }
    }
}
