package app.plan2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood

/**
 * The planner food card ([PlannerFoodItems.plannerFoodCard]) in the compiled form MealItemContent
 * calls (PlannerFoodViews.PlannerFoodItems(arguments, composer, changed)): it runs the card inside a
 * composable lambda handed the caller's composer, as UiComposables' calls do.
 */
@Suppress("UNCHECKED_CAST")
object PlannerFoodViews {

    /** MealItemContent's planner food row: the card with its selected and enabled flags and its click. */
    @JvmStatic
    fun PlannerFoodItems(
        plannerFood: PlannerFood,
        user: User,
        isSelected: Boolean,
        isEnabled: Boolean,
        onItemClick: Function1<Any?, Unit>,
        composer: Composer?,
        changed: Int
    ) {
        (@Composable {
            app.plan2.PlannerFoodItems.plannerFoodCard(plannerFood, user, isSelected, isEnabled, onItemClick)
        } as (Composer, Int) -> Unit)(composer!!, 0)
    }
}
