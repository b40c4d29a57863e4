/*
 * Marker data for the add-ingredient button, identified by a fixed itemId, with equality, hashing
 * and text built from that id alone.
 */
package app.recipe.ui

import com.dalrivo.technologies.Draleto.refactor.core.bases.appendStrings

/**
 * Representa el botón para añadir un nuevo ingrediente en la vista de edición.
 */
public class RecipeDetailAddIngredientButtonItem {
    val itemId: String = "AddIngredientButtonItem"
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is RecipeDetailAddIngredientButtonItem) return false

        // itemId never varies, so any two instances pass this check and are equal.
        if (itemId != other.itemId) return false
        return true
    }
    override fun hashCode(): Int {
        return itemId.hashCode()
    }
    override fun toString(): String {
        return appendStrings(StringBuilder("RecipeDetailAddIngredientButtonItem(id="), itemId, ")")
    }
}
