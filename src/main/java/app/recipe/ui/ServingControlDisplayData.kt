/*
 * Serializable data for the serving control, made of a nullable Recipe plus a clearFocus flag,
 * compared and hashed as values.
 */
package app.recipe.ui

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import java.io.Serializable

public class ServingControlDisplayData(
    val recipe: Recipe?
) : Serializable {
    /**
     * Fixed at false, so two instances differ only when their recipes differ.
     */
    val clearFocus: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServingControlDisplayData) return false
        if (this.recipe != other.recipe) return false
        if (this.clearFocus != other.clearFocus) return false
        return true
    }

    /**
     * A null recipe contributes 0, giving 31 * 0 + 1237 = 1237 when recipe is null.
     */
    override fun hashCode(): Int {
        var result = recipe?.hashCode() ?: 0
        result = 31 * result + clearFocus.hashCode()
        return result
    }

    override fun toString(): String {
        return "ServingControlDisplayData(recipe=$recipe, clearFocus=$clearFocus)"
    }
}
