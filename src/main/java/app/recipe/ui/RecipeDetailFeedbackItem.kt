/*
 * Stateless data for the feedback row whose only field is the constant itemId "feedback", so every
 * instance equals every other.
 */
package app.recipe.ui

import com.dalrivo.technologies.Draleto.refactor.core.bases.appendStrings

public class RecipeDetailFeedbackItem {
    val itemId: String = "feedback"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is RecipeDetailFeedbackItem) return false

        if (itemId != other.itemId) return false
        return true
    }
    override fun hashCode(): Int {
        return itemId.hashCode()
    }
    /**
     * The text is built by appendStrings from a StringBuilder prefix, the id and a closing
     * parenthesis.
     */
    override fun toString(): String {
        return appendStrings(StringBuilder("RecipeDetailFeedbackItem(id="), itemId, ")")
    }
}
