package app.recipe

import app.format.PermissionChecker
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet
import com.dalrivo.technologies.Draleto.refactor.core.bases.DraletoCoachSharedDataRepository

/**
 * Hilt's base of RecipeDescriptionBottomSheet: injects BaseBottomSheet's members
 * (Hilt_BaseBottomSheet) and the sheet's own fields (permissionsManager, the coach's shared data
 * repository), once, when it is first attached.
 */
abstract class Hilt_RecipeDescriptionBottomSheet : BaseBottomSheet() {

    private var fieldsInjected = false

    override fun inject() {
        super.inject()
        if (!fieldsInjected) {
            fieldsInjected = true
            val appComponent = fragmentComponent().appComponent
            val fragment = this as RecipeDescriptionBottomSheet
            fragment.permissionsManager = appComponent.permissionCheckerProvider.get() as PermissionChecker
            fragment.draletoCoachSharedDataRepository = appComponent.scopedProvider75.get() as DraletoCoachSharedDataRepository
        }
    }
}
