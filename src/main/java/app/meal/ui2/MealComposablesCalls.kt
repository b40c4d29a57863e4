package app.meal.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood

/** The meal composables of this package in the compiled call form (composer and changed bits last). */
object MealComposables {

    /**
     * [app.meal.ui2.MealActionsMenu] with its arguments in order, as the reorderable plan list's meal
     * header (app.plan2.ReorderableMealItem) calls it.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun MealActionsMenu(
        user: User,
        meal: Meal,
        lastUsedMealState: PlannerFood?,
        copiedMealState: PlannerFood?,
        isLoading: Boolean,
        isAutoPlanGenerated: Boolean,
        onActionSelected: Function2<Any?, Any?, Unit>,
        onLoadingClick: Function0<Unit>,
        composer: Composer,
        changed: Int,
    ) {
        (@Composable {
            app.meal.ui2.MealActionsMenu(
                user, meal, lastUsedMealState, copiedMealState, isLoading, isAutoPlanGenerated,
                onActionSelected as (Meal, String) -> Unit, onLoadingClick
            )
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
