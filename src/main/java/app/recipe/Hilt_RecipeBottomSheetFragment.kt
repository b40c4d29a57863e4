package app.recipe

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet
import com.dalrivo.technologies.Draleto.refactor.core.bases.DraletoCoachSharedDataRepository

/**
 * Hilt's base of RecipeBottomSheetFragment: injects BaseBottomSheet's members (Hilt_BaseBottomSheet)
 * and the sheet's own field (the coach's shared data repository), once, when it is first attached.
 */
abstract class Hilt_RecipeBottomSheetFragment : BaseBottomSheet() {

    private var fieldsInjected = false

    override fun inject() {
        super.inject()
        if (!fieldsInjected) {
            fieldsInjected = true
            val appComponent = fragmentComponent().appComponent
            val fragment = this as RecipeBottomSheetFragment
            fragment.draletoCoachSharedDataRepository = appComponent.scopedProvider75.get() as DraletoCoachSharedDataRepository
        }
    }
}
