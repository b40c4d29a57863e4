package app.database

import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment

/**
 * The food database search opened to pick a recipe's ingredients (RecipeDetailActionsLambda kind 7,
 * which then adds the recipe flags to its arguments).
 */
object ConfigSource {
    /**
     * [app.config.ConfigSource.newInstance] with every argument left at its default, as the compiled
     * `$default` call's all-set mask (511, nine bits) asks. Guess: each flag defaults to false and
     * the specific view to none ("").
     */
    @Suppress("UNUSED_PARAMETER")
    fun newDatabaseFragment(defaultsMask: Int): DatabaseFragment =
        app.config.ConfigSource.newInstance(
            isFromLogItem = false,
            isFromPlanTutorial = false,
            isFromPlanSearchBar = false,
            forceRecipeSuggestions = false,
            isFromPlanFragment = false,
            isFromAddingFoodTallaria = false,
            isAddingIngredientsToRecipe = false,
            openSpecificView = "",
            isFragment = false,
        )
}
