package app.rechange

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet
import com.dalrivo.technologies.Draleto.refactor.core.bases.DraletoCoachSharedDataRepository

/**
 * Hilt's base of RechangeBottomSheet: injects BaseBottomSheet's members (Hilt_BaseBottomSheet) and
 * the field RechangeBottomSheet declares with @Inject (draletoCoachSharedDataRepository), once,
 * when it is first attached.
 */
abstract class Hilt_RechangeBottomSheet : BaseBottomSheet() {

    private var fieldsInjected = false

    override fun inject() {
        super.inject()
        if (!fieldsInjected) {
            fieldsInjected = true
            val appComponent = fragmentComponent().appComponent
            val fragment = this as RechangeBottomSheet
            fragment.draletoCoachSharedDataRepository = appComponent.scopedProvider75.get() as DraletoCoachSharedDataRepository
        }
    }
}
