/*
 * Wraps RecipeNameDisplayData as a UiHelpers item, and two items are equal exactly when their
 * display data are equal.
 */
package app.recipe.ui

import app.items.TaskAwaitKt as UiHelpers

public class NameItem(
    public val data: RecipeNameDisplayData
) : UiHelpers() {
    init {
        // Convierte la receta a texto sin guardar el resultado.
        data.recipe.toString()
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NameItem) return false
        if (data != other.data) return false
        return true
    }

    /**
     * Since isKeyboardOpen is always false, this hash in effect varies only with the recipe.
     */
    override fun hashCode(): Int {
        return data.hashCode()
    }

    override fun toString(): String {
        return "NameItem(data=$data)"
    }
}
