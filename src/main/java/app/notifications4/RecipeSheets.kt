package app.notifications4

import app.recipe.RecipeDescriptionBottomSheet
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.PlanFragment

// The plan screen's recipe sheet, opened for a dynamic link's recipe (ChangeObserver, MealItemObserver) or for the
// recipe the menu asks to open (PlanObserver). MealItemObserver calls it with the fragment as the first argument.

/**
 * Opens the detail sheet of [recipe] for the day on screen; [source] is the sheet's origin ("dynamicLink", "plan").
 * Guess: [learn] is the dynamic link's "isForcedUnlocked" extra (MealItemObserver's expanded); the sheet's unlock
 * argument is not set from it, so the sheet's own premium check decides.
 */
@Suppress("UNUSED_PARAMETER")
fun PlanFragment.showRecipeSheet(recipe: Recipe, learn: Boolean, source: String) {
    if (!canShowBottomSheet("TAG_RECIPE_BOTTOMSHEET")) return
    val sheet = RecipeDescriptionBottomSheet.newInstance(recipe = recipe, selectedDateMillis = selectedDatePlan, source = source)
    showDialogFragment(sheet, parentFragmentManager, "TAG_RECIPE_BOTTOMSHEET")
}

@JvmName("showRecipeSheetOf")
fun showRecipeSheet(fragment: PlanFragment, recipe: Recipe, learn: Boolean, source: String) =
    fragment.showRecipeSheet(recipe, learn, source)
