/*
 * Wraps a RecipeDetailFullNutritionFactsItem as a TaskAwaitKt item whose equality is that of its
 * data.
 */
package app.recipe.ui

import app.items.TaskAwaitKt

public class FullNutritionFactsItem(
    val data: RecipeDetailFullNutritionFactsItem
) : TaskAwaitKt() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FullNutritionFactsItem) return false
        if (data != other.data) return false
        return true
    }

    /**
     * Hashing data.itemId stays consistent with equals, because equal data always carries the same
     * itemId.
     */
    override fun hashCode(): Int {
        return data.itemId.hashCode()
    }

    override fun toString(): String {
        return "FullNutritionFactsItem(data=$data)"
    }
}
