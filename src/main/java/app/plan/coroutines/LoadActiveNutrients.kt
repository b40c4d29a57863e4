/*
 * Builds the active nutrient list from the user's saved order and writes it to the view model's
 * nutrients state as both the active and initial lists; any exception is logged and recorded in
 * Crashlytics, and the state is left unchanged.
 */
package app.plan.coroutines

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import nutrition.nutrients.NutrientType

internal class LoadActiveNutrients(
    private val viewModel: PlanViewModel,
    private val showNutrientsFromInit: Boolean?,
) {
    suspend fun load() {
        try {
            val user = viewModel.userRepository.getUser()
            // A null user or a null order falls back to NutrientType.defaultList().
            val nutrientsOrder = user?.nutrientsOrder

            // The chosen list feeds the state copy below, where isVisible is true only when
            // showNutrientsFromInit is exactly true, so null hides it.
            val nutrients =
                if (nutrientsOrder != null) {
                    // IDs with no matching NutrientType are dropped, and if none match the default
                    // list is used; for example, an order of only unknown IDs yields
                    // defaultList().
                    nutrientsOrder
                        .mapNotNull { id ->
                            try {
                                NutrientType.entries.find { nutrient -> nutrient.id == id }
                            } catch (e: Exception) {
                                Log.w(
                                    "PlanViewModel",
                                    "Unknown nutrient ID: $id",
                                    e,
                                )
                                null
                            }
                        }.ifEmpty { NutrientType.defaultList() }
                } else {
                    NutrientType.defaultList()
                }

            // Update UI state here
            viewModel.nutrientsState.value =
                viewModel.nutrientsState.value.copy(
                    isVisible = showNutrientsFromInit == true,
                    activeNutrients = nutrients,
                    initialNutrients = nutrients,
                )
        } catch (e: Exception) {
            Log.e("PlanViewModel", "Error loading active nutrients", e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
