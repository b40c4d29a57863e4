/*
 * Data for the Ingredients header row, carrying a constant itemId that drives equality, hashing
 * and the printed form.
 */
package app.recipe.ui

import com.dalrivo.technologies.Draleto.refactor.core.bases.appendStrings

/**
 * Representa el encabezado "Ingredients" en la vista de detalles de la receta.
 */
public class RecipeDetailIngredientsHeaderItem {
    val itemId: String = "IngredientsHeaderItem"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is RecipeDetailIngredientsHeaderItem) return false

        // Never false, since both sides hold "IngredientsHeaderItem", so the type check above
        // decides equality.
        if (itemId != other.itemId) return false
        return true
    }
    override fun hashCode(): Int {
        return itemId.hashCode()
    }
    override fun toString(): String {
        return appendStrings(StringBuilder("RecipeDetailIngredientsHeaderItem(id="), itemId, ")")
    }
}
