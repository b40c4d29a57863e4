/*
 * Runs one of several fragment actions, chosen by an action code, as a no-argument callback. Codes
 * 0 and 1 finish with true. Code 2 restores the fade views and re-enables the views. Code 3 logs
 * the finish and saves the plan with the flag false, but only when there are modified items. Any
 * other code runs the full finish path below.
 */
package app.mealplan

import app.notifications4.isFragmentResumed
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.MealPlanBuilderFragment

class MealPlanBuilderActions(
    private val fragment: MealPlanBuilderFragment,
    private val action: Int
) : Function0<Unit> {
    override fun invoke() {
        when (action) {
            0 -> {
                fragment.onFinishClicked(true)
            }
            1 -> {
                fragment.onFinishClicked(true)
            }
            2 -> {
                // Nothing changes if the fragment is not resumed when the callback runs.
                if (isFragmentResumed(fragment)) {
                    fragment.binding!!.primaryFadeView.alpha = 1.0f
                    fragment.binding!!.secondaryFadeView.alpha = 1.0f
                    val mealPlanViewModel = fragment.mealPlanViewModel
                    mealPlanViewModel.viewsVisible.value = true
                    fragment.mealPlanViewModel.viewsEnabled.value = true
                }
            }
            3 -> {
                fragment.draletoAnalyticsManager.logFinishMealPlanEdition()
                if (fragment.mealPlanViewModel.modifiedItems.value ?.isNotEmpty() == true) {
                    val viewModel = fragment.mealPlanViewModel
                    val user = fragment.mUserViewModel
                    // Throws if the user view model is null.
                    viewModel.saveMealPlan(user!!, false)
                }
            }
            else -> {
                finishMealPlanEdition(fragment)
            }
        }
    }
}

/**
 * Logs the end of editing and saves the plan with the flag true, then passes the current record to
 * the plan view model for update.
 */
private fun finishMealPlanEdition(fragment: MealPlanBuilderFragment) {
    var dailyRecord: DailyRecord?
    fragment.draletoAnalyticsManager.logFinishMealPlanEdition()
    val viewModel = fragment.mealPlanViewModel
    val userVM = fragment.mUserViewModel
    viewModel.saveMealPlan(userVM!!, true)
    dailyRecord = fragment.mealPlanViewModel.currentRecordFlow.value as DailyRecord?
    if (dailyRecord != null) {
        fragment.planViewModel.updateRecord(dailyRecord)
    }
}
