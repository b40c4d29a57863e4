/*
 * Applies a user's new choice of meal types by comparing it with the stored selection, rebuilding
 * the meal proportions and then saving removals before additions through the user repository.
 * After that it recalculates meal percentages, reschedules five meal reminders and refreshes the
 * plan, in that order. normalizeMealProportions changes the user's diet in place and runs before
 * the repository updates, so they see the normalized lists. Any exception is reported and
 * swallowed, so the function always returns normally.
 */
package app.usecase

import android.content.Context
import android.os.Bundle
import android.util.Log
import app.diet.sync.UpdateMealPercentageUseCase
import app.meal.ui.SelectableMealType
import app.migrations.AppPreferences
import app.evroVan.ObvaBexMasterUpdater
import app.sync3.DailyRecordRepository2
import app.sync3.NotificationSchedulerImpl
import app.sync3.UserRepository2
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.refactor.core.bases.printAndReport
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.MealProportions
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.mealProportionsEnabled

/**
 * Use case to update meal card preferences for a user.
 *
 * Updates the user's selected meal types and meal proportions, applies the added and removed
 * meal types and refreshes the dependent data.
 * Logs the added and removed meal types for debugging purposes.
 */
class UpdateMealCardPreferencesUseCase(
    private val mealRepository: UserRepository2,
    private val dailyRecordRepository: DailyRecordRepository2,
    private val updater: UpdateMealPercentageUseCase,
    private val cacheManager: NotificationSchedulerImpl,
    private val planRefresher: ObvaBexMasterUpdater,
    private val sharedPreferencesDraleto: AppPreferences,
    private val context: Context
) {

    suspend fun updateMealCardPreferences(mealTypes: List<SelectableMealType>) {
        try {
            // With no current user nothing happens, not even the analytics event.
            val user = mealRepository.getCurrentUser() ?: return

            // Meal types currently selected by the user
            val initialMeals = user.diet.selectedMealTypes.toSet()

            // Order follows the caller's list and later decides proportion order: items 1
            // (selected), 2 (not), 3 (selected) give [1, 3].
            val selectedMeals = mealTypes.filter { it.isSelected }.map { it.id.toInt() }

            // Log the selected meals to analytics
            FirebaseAnalytics.getInstance(context).logEvent(
                "EditCardChangeMeal",
                Bundle().apply {
                    // Despite the key, this stores the list's text, such as "[1, 3]", not a count.
                    putString("numberofmeals", selectedMeals.toString())
                }
            )

            // Find added meals
            val added = selectedMeals.toSet().minus(initialMeals).toList()

            // Find removed meals
            val removed = initialMeals.minus(selectedMeals.toSet()).toList()

            // Set before normalizing, which reads this list for order. Example: stored {1, 2} and
            // selected [1, 3] give added [3] and removed [2].
            user.diet.selectedMealTypes = ArrayList(selectedMeals)
            normalizeMealProportions(user)
            // Log for debugging
            if (removed.isNotEmpty()) {
                Log.d("UpdateMealCardPreferencesUseCase", "Meals quitados: $removed")
                mealRepository.updateMealTypes(user, removed, false)
            }
            if (added.isNotEmpty()) {
                Log.d("UpdateMealCardPreferencesUseCase", "Meals agregados: $added")
                mealRepository.updateMealTypes(user, added, true)
            }
            // Runs after the types and proportions are saved, so the percentages use the new
            // selection.
            updater.updateMealPercentages(user)
            cacheManager.scheduleBreakfastReminder()
            cacheManager.scheduleMidMorningReminder()
            cacheManager.scheduleLunchReminder()
            cacheManager.scheduleMidAfternoonReminder()
            cacheManager.scheduleDinnerReminder()
            planRefresher.refreshPlan(user)
        } catch (e: Exception) {
            // The error is passed to printAndReport and not rethrown.
            e.printAndReport(e)
        }
    }

    /**
     * Rebuilds the user's meal proportions for the current selection and rewrites
     * selectedMealTypes from the enabled proportions.
     */
    fun normalizeMealProportions(user: User) {
        // Each existing proportion gets its meal's index; for [1, 3], type 1 gets order 0 and type
        // 3 gets order 1. Proportions whose type was not selected keep their old order.
        user.diet.selectedMealTypes.forEachIndexed { index, mealType ->
            user.diet.mealProportions.firstOrNull { it.mealType == mealType }?.order = index
        }

        val updatedMealProportions = MealProportions.fetchArrayMealPropotionsByDefaultValues(
            user.diet.selectedMealTypes,
            user,
            context
        )

        user.diet.mealProportions = ArrayList(updatedMealProportions)
        // The selection is read back from the rebuilt proportions, so it can differ from what the
        // caller picked.
        user.diet.selectedMealTypes =
            ArrayList(updatedMealProportions.sortedBy { it.order }.mealProportionsEnabled())

        // Give the missing share up to 1.0 to the last meal
        val totalProportion = user.diet.mealProportions.sumOf { it.proportion.toDouble() }
        // Example: 0.25, 0.25, 0.25 sum to 0.75, so the last entry in list order becomes 0.5. A
        // sum above 1.0 is left as is.
        if (totalProportion < 1.0 && user.diet.mealProportions.isNotEmpty()) {
            val lastMeal = user.diet.mealProportions.last()
            lastMeal.proportion = (lastMeal.proportion + (1.0 - totalProportion)).toFloat()
        }
    }
}
