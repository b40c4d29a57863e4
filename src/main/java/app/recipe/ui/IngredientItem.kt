/*
 * Wraps a Food ingredient as a UiHelpers item whose equality and hash come straight from the Food.
 */
package app.recipe.ui

import app.items.TaskAwaitKt as UiHelpers
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food

public class IngredientItem(
    val data: Food
) : UiHelpers() {
    init {
        // Lee el uid del ingrediente sin guardarlo.
        data.uid
    }

    /**
     * Distinct wrappers around equal Food objects compare equal, and the identity check first is
     * only a shortcut.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IngredientItem) return false
        if (data != other.data) return false
        return true
    }
    override fun hashCode(): Int {
        return data.hashCode()
    }
    override fun toString(): String {
        return "IngredientItem(data=$data)"
    }
}
