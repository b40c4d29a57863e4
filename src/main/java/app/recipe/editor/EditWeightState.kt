/*
 * Immutable state for a weight editing panel that shows an original weight and a prepared weight,
 * each with its own description, plus flags for visibility, loading and whether saving is allowed.
 */
package app.recipe.editor

data class EditWeightState @JvmOverloads constructor(
    val isVisible: Boolean = false,
    val originalWeight: String = "500 g",
    val preparedWeight: String = "600 g",
    val originalDescription: String = "It is the sum of the weight of all the ingredients in their original state.",
    val preparedDescription: String = "Adjusted for water loss or gain after cooking. You can edit this value.",
    val isLoading: Boolean = false,
    val canSave: Boolean = false
) {
    /**
     * Passing the current fields back into copy keeps them as they are, so the result differs only
     * in isVisible being false.
     */
    fun copyHidden(): EditWeightState {
        return copy(
            originalWeight = originalWeight,
            preparedWeight = preparedWeight,
            originalDescription = originalDescription,
            preparedDescription = preparedDescription,
            isVisible = false
        )
    }
}
