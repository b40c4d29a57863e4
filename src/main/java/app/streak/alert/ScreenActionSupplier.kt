/*
 * Produces values and actions for PlanComposeFragment by caseIndex. Case 0 builds ComposeParams
 * from the owner's fields, case 1 reads a required string argument, and the remaining cases act on
 * the plan ViewModel, log an analytics event and return Unit. Cases 2 and up dereference
 * owner.composeParams fields with !!, so they throw unless its preferences object and plan
 * ViewModel are set.
 */
package app.streak.alert

import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import kotlin.Unit

class ScreenActionSupplier(private val owner: PlanComposeFragment, private val caseIndex: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when(caseIndex){
            0 -> {
                ComposeParams(
                    fragment = owner,
                    menuSharedViewModel = owner.mMenuSharedViewModels,
                    planViewModel = owner.mPlanViewmodel,
                    sharedPreferencesDraleto = owner.mSharedPreferences,
                    draletoUtilsRefactor = owner.draletoUtilsRefactor
                )
            }

            1 -> {
                // Throws if the fragment has no arguments or the ARGS_DAILYRECORD string is
                // absent.
                owner.arguments?.getString("ARGS_DAILYRECORD")!!
            }

            2 -> {
                // The stored flag is flipped first so the next steps push the new value: if it was
                // true, the ViewModel and its flow both receive false.
                owner.composeParams.sharedPreferencesDraleto!!.isShowOldDashboard = !owner.composeParams.sharedPreferencesDraleto!!.isShowOldDashboard
                println("newOLDDSAHBOARD ${owner.composeParams.sharedPreferencesDraleto!!.isShowOldDashboard}")
                owner.composeParams.planViewModel!!.setShowOldDashboard(
                    owner.composeParams.sharedPreferencesDraleto!!.isShowOldDashboard
                )
                owner.composeParams.planViewModel!!.showOldDashboardFlow.value = owner.composeParams.sharedPreferencesDraleto!!.isShowOldDashboard
                owner.mPlanViewmodel.analytics.logPlanCaloriesMenu("remaining")
                Unit
            }

            else -> {
                owner.composeParams.planViewModel!!.showCaloriesSettings(true)
                owner.mPlanViewmodel.analytics.logPlanCaloriesMenu("caloriesSettings")
                Unit
            }
        }
    }
}
