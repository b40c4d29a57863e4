/*
 * Wraps a RecipeDetailAddIngredientButtonItem as a TaskAwaitKt item, and both equality and hashing
 * defer to the wrapped data.
 */
package app.recipe.ui

import app.items.TaskAwaitKt

public class AddIngredientButtonItem(
    val data: RecipeDetailAddIngredientButtonItem
) : TaskAwaitKt() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddIngredientButtonItem) return false
        if (data != other.data) return false
        return true
    }
    /**
     * Uses data.itemId, which is a constant in the wrapped class, so every instance gets the same
     * hash.
     */
    override fun hashCode(): Int {
        return data.itemId.hashCode()
    }
    override fun toString(): String {
        return "AddIngredientButtonItem(data=$data)"
    }
}
