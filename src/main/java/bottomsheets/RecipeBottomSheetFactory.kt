package bottomsheets

import app.recipe.RecipeDescriptionBottomSheet

/**
 * The recipe detail sheet a recipes list opens. [viewSource] names the screen that opens it (the
 * sheet's origin); the caller adds the recipe, the plan date and the favourite state to the sheet's
 * arguments before showing it.
 */
object RecipeBottomSheetFactory {
    fun newInstance(viewSource: String): RecipeDescriptionBottomSheet =
        RecipeDescriptionBottomSheet.newInstance(source = viewSource)
}
