package app.recipe.detail

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood

/**
 * The replace-food page's event for a whole meal: [action] (e.g. "replace_all") applied to the food
 * combination [objectId] with the meal's [plannerFoods]; [bookmark] and [fromPager] as in
 * BottomSaveAndReplaceFood. Guess: names from the one call (RechangeFoodFragment).
 */
data class SelectedRegularItemBookmark(
    val action: String,
    val objectId: String,
    val bookmark: Boolean,
    val plannerFoods: ArrayList<PlannerFood>,
    val fromPager: Boolean = false
)
