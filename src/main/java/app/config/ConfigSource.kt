package app.config

import androidx.core.os.bundleOf
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment

/**
 * The factory of the food database search that the log item sheet embeds
 * (LogItemBottomSheetLazyValues kind 16, which then adds the date, meal and plan flags to its
 * arguments). The flags go in under the keys the sheet itself is opened with; [isFromLogItem] is
 * DatabaseFragment's own "opened from the log item" flag and [isAddingIngredientsToRecipe] its
 * "add food to recipe" request. Guess: the database search reads the sheet's other keys as the
 * sheet does.
 */
object ConfigSource {
    fun newInstance(
        isFromLogItem: Boolean,
        isFromPlanTutorial: Boolean,
        isFromPlanSearchBar: Boolean,
        forceRecipeSuggestions: Boolean,
        isFromPlanFragment: Boolean,
        isFromAddingFoodTallaria: Boolean,
        isAddingIngredientsToRecipe: Boolean,
        openSpecificView: String,
        isFragment: Boolean,
    ): DatabaseFragment = DatabaseFragment().apply {
        arguments = bundleOf(
            DatabaseFragment.ARGS_IS_FROM_chooseItem to isFromLogItem,
            "ARGS_IS_FROM_PLAN_TUROAIL_FRAGMENT" to isFromPlanTutorial,
            "ARGS_IS_FROM_PLAN_SEARCH_BAR" to isFromPlanSearchBar,
            "FORCE_RECIPE_SUGGESTIONS" to forceRecipeSuggestions,
            DatabaseFragment.ARGS_IS_FRIN_PLAN_FRAGMENT to isFromPlanFragment,
            "ARGS_IS_FROM_ADDING_FOOD_TALLARIA" to isFromAddingFoodTallaria,
            "ADD_FOOD_TO_RECIPE" to isAddingIngredientsToRecipe,
            "OPEN_SPECIFIC_VIEW" to openSpecificView,
            "IS_FRAGMENT" to isFragment,
        )
    }
}
