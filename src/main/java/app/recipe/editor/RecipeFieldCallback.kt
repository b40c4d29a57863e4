/*
 * Applies two-argument field events to the captured CreateRecipeUiState and hands the result to
 * onChange: kind 0 sets servings, 1 sets cooking time, any other kind moves a cooking step. For
 * the text fields the Boolean can only turn hasChanged on, never reset it, and recipeDummy, when
 * present, gets the parsed number.
 */
package app.recipe.editor

// Callbacks de campos: 0 porciones, 1 tiempo de coccion, otro reordena los pasos
internal class RecipeFieldCallback(
    private val onChange: (CreateRecipeUiState) -> Unit,
    private val state: CreateRecipeUiState,
    private val kind: Int,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val servings = p1 as String
                val flag = p2 as Boolean
                // The raw text goes into servings, while recipeDummy gets the parsed value with 1
                // as fallback, so "4" gives 4 and "" gives 1.
                val updated = state.copyWith(
                    servings = servings,
                    hasChanged = flag || state.hasChanged,
                    recipeDummy = state.recipeDummy?.copy(
                        servingsPerRecipe = servings.toIntOrNull() ?: 1,
                    ),
                )
                onChange(updated)
            }
            1 -> {
                val cookingTime = p1 as String
                val flag = p2 as Boolean
                // A cooking time that does not parse as an Int stores 15 as preparationTime, so
                // "abc" becomes 15 but "30" stays 30.
                val updated = state.copyWith(
                    cookingTime = cookingTime,
                    hasChanged = flag || state.hasChanged,
                    recipeDummy = state.recipeDummy?.copy(
                        preparationTime = cookingTime.toIntOrNull() ?: 15,
                    ),
                )
                onChange(updated)
            }
            else -> {
                val from = p1 as Int
                val to = p2 as Int
                var result = state
                // Equal indices pass the state on unchanged, hasChanged included; otherwise the
                // step at from is removed and reinserted at to, so steps [A, B, C] with from 0 and
                // to 2 become [B, C, A]. Out-of-range indices throw.
                if (from != to) {
                    val steps = state.cookingSteps.toMutableList()
                    steps.add(to, steps.removeAt(from))
                    result = result.copyWith(cookingSteps = steps, hasChanged = true)
                }
                onChange(result)
            }
        }
    }
}
