package app.measurement

import app.recipe.RecipeBottomSheetFragment
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe

/**
 * Builds the photo meal scan result sheet ([RecipeBottomSheetFragment], TAG_BELDERIA_BOTTOMSHEET)
 * for a Belderia [recipe] that a link opens on the plan (PlanObserver branch 2). Guess: the
 * flag is the sheet's isFromMealPlan, the second argument of its newInstance as the other
 * openers pass it.
 */
object RecipeSheetFactory {
    fun create(recipe: Recipe, isFromMealPlan: Boolean): RecipeBottomSheetFragment =
        RecipeBottomSheetFragment.newInstance(recipe, isFromMealPlan)
}
