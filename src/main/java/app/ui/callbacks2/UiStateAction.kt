/*
 * Wraps one MutableState in a no-argument callback whose behaviour is picked by kind. Most kinds
 * assign a fixed value, such as true, false, null or a HEALTH_CONNECT constant, and return Unit.
 * Kinds 9, 20 and 25 only read the state and return something derived from it. Any kind above 28
 * or below 0 casts the value to CreateFoodUiState and returns its brand, failing on null or any
 * other type.
 */
package app.ui.callbacks2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.toMutableStateList
import app.model.meal.RecipeMealItem
import app.ui.callbacks3.HealthConnectOption
import app.ui.callbacks3.LifeStyle
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.share.dataclass.DailyrecordTemplate
import createfood.CreateFoodUiState

// Each kind is a separate callback that shares the same state holder.
class UiStateAction(
    val state: MutableState<Any?>,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> { state.value = true }
            1 -> { state.value = false }
            2 -> { state.value = true }
            3 -> { state.value = false }
            4 -> { state.value = true }
            5 -> { state.value = false }
            6 -> { state.value = true }
            7 -> { state.value = null }
            8 -> { state.value = null }
            // Returns the current value unchanged and throws IllegalStateException when it is
            // null.
            9 -> state.value ?: throw IllegalStateException("Required value was null.")
            10 -> { state.value = false }
            11 -> { state.value = false }
            12 -> { state.value = false }
            13 -> { state.value = false }
            14 -> { state.value = false }
            15 -> { state.value = HealthConnectOption.HEALTH_CONNECT }
            16 -> { state.value = LifeStyle.HEALTH_CONNECT }
            17 -> { state.value = false }
            18 -> { state.value = false }
            19 -> { state.value = false }
            20 -> {
                // The value must be a DailyrecordTemplate or null, since any other type throws
                // ClassCastException at this cast.
                val meals = (state.value as DailyrecordTemplate?)?.dailyrecord?.mealProgress?.meals
                if (meals != null) {
                    // Every meal's items are flattened in order, and their uniqueIDs are returned
                    // as a new snapshot state list without writing the state.
                    val mealItems = meals.flatMap { it.fetchMealItems() }
                    mealItems.map { it.uniqueID }.toMutableStateList()
                } else {
                    // A null template, record, progress or meal list all end here with an empty
                    // state list.
                    emptyList<Any?>().toMutableStateList()
                }
            }
            21 -> { state.value = true }
            22 -> { state.value = false }
            23 -> { state.value = false }
            24 -> { state.value = true }
            25 -> {
                // Returns a new MutableState holding the recipe of the current RecipeMealItem, or
                // null when the value is not one.
                val currentValue = (state as? State<Any?>)?.value
                val mealItem = currentValue as? RecipeMealItem
                val recipe = mealItem?.recipe
                mutableStateOf(recipe)
            }
            26 -> { state.value = false }
            27 -> { state.value = true }
            28 -> { state.value = false }
            else -> (state.value as CreateFoodUiState).brand
        }
    }
}
