/*
 * Applies the user's nutrient choice: updates the selector state, then saves the ids through the
 * widget repository, logging and reporting any exception to Crashlytics instead of throwing.
 */
package app.plan.coroutines

import com.google.firebase.crashlytics.FirebaseCrashlytics

import android.util.Log
import nutrition.nutrients.NutrientType

internal class SaveActiveNutrientsLambda(
    private val viewModel: PlanViewModel,
    private val nutrients: List<NutrientType>
) {

    suspend operator fun invoke() {
        try {
            val sortedIds = nutrients.map { it.id }
            // Filtering entries keeps enum declaration order, not the given order, and drops
            // duplicates, while the saved ids keep the given order.
            val sortedNutrients = NutrientType.entries.filter { it.id in sortedIds }
            viewModel.nutrientSelectorState.value = viewModel.nutrientSelectorState.value.copy(
                activeNutrients = sortedNutrients
            )
            // Persist the selected nutrient IDs.
            viewModel.nutrientWidgetRepository.saveWidgetOrder(sortedIds)
        } catch (e: Exception) {
            Log.e("PlanViewModel", "Error saving active nutrients", e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

}
