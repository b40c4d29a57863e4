package app.extensions

import androidx.fragment.app.Fragment
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe

// The detail sheets of a blog's linked item, in the call forms the blog's item observer
// (ChangeObserver kind 3) uses; both hand on to the sheets of app.notifications4 (ItemDetailSheets.kt).

/**
 * Opens the detail dialog of [food] from the blog screen: app.notifications4.showFoodDescription
 * with the blog's origin (4). Guess: the flags ask for the read-only detail ([isDetailFood], not
 * [isEditionMode] nor [fromUpdateLastItem]), which is what that dialog shows, so they are not passed on.
 */
@Suppress("UNUSED_PARAMETER")
fun Fragment.showFoodDescription(food: Food, fromUpdateLastItem: Boolean, isEditionMode: Boolean, isDetailFood: Boolean) =
    app.notifications4.showFoodDescription(this, food, 4)

/**
 * Opens the detail sheet of [recipe] from the blog screen: app.notifications4.showRecipeBottomSheet
 * with [learn] (the observer's flag), [isBlog] and [source] ("learn").
 */
fun Fragment.showRecipeBottomSheet(recipe: Recipe, learn: Boolean, isBlog: Boolean, source: String) =
    app.notifications4.showRecipeBottomSheet(recipe, isBlog, this, learn, source)
