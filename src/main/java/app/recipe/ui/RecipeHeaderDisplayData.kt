/*
 * Serializable snapshot of a possibly null Recipe plus a loading flag, compared and hashed field
 * by field.
 */
package app.recipe.ui

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import java.io.Serializable

public class RecipeHeaderDisplayData(
    val recipe: Recipe?,
    val isLoading: Boolean
)  : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecipeHeaderDisplayData) return false
        if (this.recipe != other.recipe) return false
        if (this.isLoading != other.isLoading) return false
        return true
    }

    /**
     * A null recipe counts as 0, so for recipe = null and isLoading = true the result is 31 * 0 +
     * 1231 = 1231.
     */
    override fun hashCode(): Int {
        var result = recipe?.hashCode() ?: 0
        result = 31 * result + isLoading.hashCode()
        return result
    }

    override fun toString(): String {
        return "RecipeHeaderDisplayData(recipe=$recipe, isLoading=$isLoading)"
    }
}
