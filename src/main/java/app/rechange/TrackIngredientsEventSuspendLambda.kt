/*
 * Logs a suggestions-quantity event through settingsRepository with the item count, the label
 * "only ingredients", the user's premium flag, the total count, the initialization flag and the
 * selected meal type's name.
 */
package app.rechange

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

class TrackIngredientsEventSuspendLambda(
    @JvmField val viewModel: RechangeViewModel,
    @JvmField val items: List<*>,
) : suspend (Any) -> Any {
    override suspend fun invoke(scope: Any): Unit =
        run {
            val instance = viewModel
            // Throws if userState or selectedMeal holds null; totalCount is converted with toInt
            // before logging.
            instance.settingsRepository.logSuggestionsQuantity(
                items.size, "only ingredients",
                (instance.userState.value!! as User).isPremium, instance.totalCount.value.toInt(),
                instance.isInitialized, (instance.selectedMeal.value!! as Meal).mealTypeModel.id.let {
                    // Meal type id to its analytics name
                    when (it) {
                        // For example, id 2 maps to "lunch"; any id outside 0 to 4 throws
                        // InconsistentData before the call, so nothing is logged.
                        0 -> "breakfast"
                        2 -> "lunch"
                        4 -> "dinner"
                        1 -> "midMorning"
                        3 -> "midAfternoon"
                        else -> throw com.dalrivo.technologies.Draleto.refactor.core.bases.Failure.InconsistentData()
                    }
                }
            )
        }
}
