/*
 * Stateless instruction-header data keyed by the constant itemId "InstructionHeader", so all
 * instances are equal and share one hash.
 */
package app.recipe.ui

import com.dalrivo.technologies.Draleto.refactor.core.bases.appendStrings

/**
 * Representa el encabezado de instrucciones para la lista principal.
 */
public class RecipeDetailInstructionHeader {
    val itemId: String = "InstructionHeader"
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecipeDetailInstructionHeader) return false
        if (itemId != other.itemId) return false
        return true
    }
    override fun hashCode(): Int {
        return itemId.hashCode()
    }
    override fun toString(): String {
        // Builds the text by passing a prefixed StringBuilder, the id and a closing parenthesis to
        // appendStrings.
        return appendStrings(StringBuilder("RecipeDetailInstructionHeader(id="), itemId, ")")
    }
}
