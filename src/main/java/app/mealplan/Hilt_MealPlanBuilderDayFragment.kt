package app.mealplan

import app.di.FragmentComponentImpl
import app.format.PermissionChecker
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment

/**
 * Hilt's base of MealPlanBuilderDayFragment: injects BaseFragment's members (Hilt_BaseFragment)
 * and the field MealPlanBuilderDayFragment declares with @Inject (permissionsManager), once, when
 * it is first attached.
 */
abstract class Hilt_MealPlanBuilderDayFragment : BaseFragment() {

    private var fieldsInjected = false

    override fun inject() {
        super.inject()
        if (!fieldsInjected) {
            fieldsInjected = true
            val appComponent = (generatedComponent() as FragmentComponentImpl).appComponent
            val fragment = this as MealPlanBuilderDayFragment
            fragment.permissionsManager = appComponent.permissionCheckerProvider.get() as PermissionChecker
        }
    }
}
