/*
 * Pushes an edited daily record through the plan screen's view models, then applies a copy with
 * recomputed consumed calories and may offer the streak bottom sheet. All state is shared through
 * the fragment's view models, so the order of the steps decides what the screen shows last.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.PlanFragment
import draleto.domain.coach.ObvaBexViewModel
import draleto.domain.coach.updateRecord

class DailyRecordUpdater(
    private val fragment: PlanFragment,
    private val record: DailyRecord
) {
    suspend operator fun invoke() {
        (fragment.sharedViewModel.value as ObvaBexViewModel).updateRecord(record)
        fragment.planViewModel.setActiveDailyRecord(record)
        if (record.isCaloriesCompleted) {
            fragment.planViewModel.onCaloriesCompleted()
            fragment.planViewModel.onCaloriesCompletedFollowUp()
        }
        // Copying the meal progress too means updateConsumedCalories changes the new copy rather
        // than the progress held by record.
        val updated = record.copy(
            mealProgress = record.mealProgress.copy(
                nutrientsProgress = record.nutrientsProgress
            )
        )
        updated.mealProgress.updateConsumedCalories()
        fragment.planViewModel.applyDailyRecord(updated, true)
        fragment.menuViewModel.setSelection(null)
        val currentDate = fragment.planViewModel.uiState.value.currentDate
        fragment.planViewModel.setCurrentDate(currentDate, shouldReloadViewPager = false)
        fragment.mSharedPreferences.getStreakBottomSheetData()?.let { data ->
            val currentPlan = fragment.planViewModel.planState.value.planDataImmutable
            // With no plan loaded, the streak check gets an empty list of meal types.
            val mealTypes = currentPlan?.mealMap()?.values?.map { it.mealType } ?: emptyList()
            data.streakBottomMustBeShown(
                mealTypes,
                fragment.draletoAnalyticsManager,
                PlanFragmentCallback(fragment, 14)
            )
        }
    }
}
