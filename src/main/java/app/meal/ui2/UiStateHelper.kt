package app.meal.ui2

import androidx.compose.runtime.MutableState
import app.plan.state.PlanScreenState
import app.planner.MealWithItems
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast

/**
 * Typed access to the Plan screen's state holders, which PlanActionDispatcher keeps as
 * MutableState<*>. Each read takes the holder's current value, so a caller sees the state as it is
 * at that moment; a holder that holds another type makes the cast throw.
 */
object UiStateHelper {

    /** The hosting screen's own handler. */
    fun menuHandler(state: MutableState<*>): MenuScreenHandler = state.value as MenuScreenHandler

    fun planState(state: MutableState<*>): PlanScreenState = state.value as PlanScreenState

    /** Reads the search state; the caller replaces it afterwards. */
    fun searchState(state: MutableState<*>): Any? = state.value

    /** The user's fasts, or null when none are loaded. */
    @Suppress("UNCHECKED_CAST")
    fun fasts(state: MutableState<*>): List<Fast>? = state.value as List<Fast>?

    @Suppress("UNCHECKED_CAST")
    fun mealTypes(state: MutableState<*>): List<MealWithItems> =
        state.value as List<MealWithItems>? ?: emptyList()

    @Suppress("UNCHECKED_CAST")
    fun setMealTypes(state: MutableState<*>, mealTypes: List<MealWithItems>) {
        (state as MutableState<List<MealWithItems>>).value = mealTypes
    }

    /** The callback that shows (true) or hides (false) the exercise options sheet. */
    @Suppress("UNCHECKED_CAST")
    fun exerciseSheetToggle(state: MutableState<*>): (Boolean) -> Unit = state.value as (Boolean) -> Unit

    fun openShoppingList(state: MutableState<*>) = show(state)

    /** Shows that the nutrition score of this day is locked (the day is before the score's update). */
    fun showNutritionScoreLocked(state: MutableState<*>) = show(state)

    /** Shows that the nutrition score is still empty (too little eaten yet). */
    fun showNutritionScoreEmpty(state: MutableState<*>) = show(state)

    fun showCookingModeIntro(state: MutableState<*>) = show(state)

    @Suppress("UNCHECKED_CAST")
    private fun show(state: MutableState<*>) {
        (state as MutableState<Boolean>).value = true
    }
}
