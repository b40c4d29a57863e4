package app.notifications4

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.food.FoodDetailDialog
import app.recipe.RecipeDescriptionBottomSheet
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe

// The detail sheets that a dynamic link's item opens on the plan or the blog screen (MealItemObserver):
// a food's detail dialog and a recipe's sheet.

/**
 * Opens the detail dialog of [food] (under "MEAL_ITEM") in [fragment]'s parent manager, as the plan
 * and the product list show a food's detail. Guess: [origin] (2 plan, 4 blog) only tells the screens
 * apart and is not passed to the dialog.
 */
@Suppress("UNUSED_PARAMETER")
fun showFoodDescription(fragment: Fragment, food: Food, origin: Int) {
    val dialog = FoodDetailDialog.newInstance()
    dialog.arguments = Bundle().apply { putSerializable("MEAL_ITEM", food) }
    showDialogFragment(dialog, fragment.parentFragmentManager, "TAG_FOOD_DESCRIPTION")
}

/**
 * Opens the detail sheet of [recipe] in [parentFragment]'s parent manager, [source] as the sheet's
 * origin ("learn" for the blog). Guess: [isBlog] and [learn] (the link's expanded flag) are not
 * passed to the sheet, as the plan's [showRecipeSheet] does not pass learn either.
 */
@Suppress("UNUSED_PARAMETER")
fun showRecipeBottomSheet(recipe: Recipe, isBlog: Boolean, parentFragment: Fragment, learn: Boolean, source: String) {
    val sheet = RecipeDescriptionBottomSheet.newInstance(recipe = recipe, source = source)
    showDialogFragment(sheet, parentFragment.parentFragmentManager, "TAG_RECIPE_BOTTOMSHEET")
}
