/*
 * If the cached premium flag is set, shows the subscription dialog with action 26; otherwise opens
 * a MealSuggestionBottomSheet built for the sheet's current recipe item and shows it on the parent
 * fragment manager.
 */
package app.recipe

import app.rechange.MealSuggestionBottomSheet
import android.os.Bundle
import app.popup.DialogAction
import app.notifications4.showSubscriptionDialogFromSheet

class ShowRegularItemSheet(private val fragment: RecipeDescriptionBottomSheet) {

    suspend operator fun invoke() {
        if (fragment.sharedPreferences.isPremiumCached()) {
            showSubscriptionDialogFromSheet(fragment, DialogAction(26))
        } else {
            val list = listOf(fragment.recipeItem)
            val isPremium = fragment.isPremiumContext()
            MealSuggestionBottomSheet().apply {
                arguments = Bundle().apply {
                    // The single item goes into an ArrayList so the list can be stored with
                    // putSerializable.
                    putSerializable("ARGS_REGULAR_ITEM_LIST", ArrayList(list))
                    putBoolean("ARGS_IS_FROM_RECIPE_RECHANGE", true)
                    // This flag is filled from isPremiumContext() of the description sheet.
                    putBoolean("ARGS_IS_FROM_PLAN_FRAGMENT", isPremium)
                }
            }.show(
                fragment.parentFragmentManager,
                "BottomSheet"
            )
        }
    }
}
