/*
 * Wraps one RecipeDetailIngredientItem as a TaskAwaitKt item, and two items are equal when their
 * ingredient data, including the Food, is equal.
 */
package app.recipe.ui

import app.items.TaskAwaitKt

public class IngredientDetailItem(
    val data: RecipeDetailIngredientItem
) : TaskAwaitKt() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IngredientDetailItem) return false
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
