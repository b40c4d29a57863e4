/*
 * Serializable holder of a nullable Recipe and an isKeyboardOpen flag, with value equality over
 * both fields.
 */
package app.recipe.ui

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import java.io.Serializable

public class RecipeNameDisplayData(
    val recipe: Recipe?
) : Serializable {
    /**
     * Always false and never set elsewhere, so equality and hash vary only with recipe.
     */
    val isKeyboardOpen: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecipeNameDisplayData) return false
        if (this.recipe != other.recipe) return false
        if (this.isKeyboardOpen != other.isKeyboardOpen) return false
        return true
    }

    override fun hashCode(): Int {
        // With a null recipe the hash is 31 * 0 + 1237 = 1237, where 1237 is the hash of false.
        var result = recipe?.hashCode() ?: 0
        result = 31 * result + isKeyboardOpen.hashCode()
        return result
    }

    override fun toString(): String {
        return "RecipeNameDisplayData(recipeId=$recipe, isKeyboardOpen=$isKeyboardOpen)"
    }
}
