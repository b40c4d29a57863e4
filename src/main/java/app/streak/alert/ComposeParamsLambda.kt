/*
 * A function object whose result depends on idx: 0 builds a ComposeParams from the fragment's view
 * models, utilities and preferences, and any other value sends the plan view model to
 * "caloriesSettings" and returns Unit.
 */
package app.streak.alert

import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams

class ComposeParamsLambda(
    val fragment: PlanFrameFragment,
    val idx: Int,
) : () -> Any? {


    override fun invoke(): Any? {
        when (idx) {
            0 -> {
                return ComposeParams(
                    fragment = fragment,
                    menuSharedViewModel = fragment.mMenuSharedViewModels,
                    planViewModel = fragment.mPlanViewmodel,
                    draletoUtilsRefactor = fragment.draletoUtilsRefactor,
                    sharedPreferencesDraleto = fragment.mSharedPreferences
                )
            }
            else -> {
                // getComposeParams reads the fragment's lazy, which runs an idx 0 instance the
                // first time, so the params exist before this line uses them.
                fragment.getComposeParams().planViewModel!!.setFromPlanTab(true)
                fragment.mPlanViewmodel.navigationRequests.request("caloriesSettings")
                return Unit
            }
        }
    }

}
