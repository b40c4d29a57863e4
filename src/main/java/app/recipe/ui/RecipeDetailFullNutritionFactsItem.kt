/*
 * Holds only the constant itemId "FullNutritionFactsItem", and equals, hashCode and toString all
 * read that one field.
 */
package app.recipe.ui

import com.dalrivo.technologies.Draleto.refactor.core.bases.appendStrings

/**
 * Representa el bloque de información de Full nutrition facts.
 */
public class RecipeDetailFullNutritionFactsItem {
    val itemId: String = "FullNutritionFactsItem"
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is RecipeDetailFullNutritionFactsItem) return false

        // As itemId is the same for every instance, equality comes down to the type check above.
        if (itemId != other.itemId) return false
        return true
    }
    /**
     * Each instance returns the same hash, the hash of the fixed id string.
     */
    override fun hashCode(): Int {
        return itemId.hashCode()
    }
    override fun toString(): String {
        return appendStrings(StringBuilder("RecipeDetailFullNutritionFactsItem(id="), itemId, ")")
    }
}
