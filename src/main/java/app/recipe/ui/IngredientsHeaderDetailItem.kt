/*
 * Wraps a RecipeDetailIngredientsHeaderItem as a TaskAwaitKt item; that data holds only the
 * constant itemId, so any two such items are equal.
 */
package app.recipe.ui

import app.items.TaskAwaitKt

public class IngredientsHeaderDetailItem(
    val data: RecipeDetailIngredientsHeaderItem
) : TaskAwaitKt() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IngredientsHeaderDetailItem) return false
        if (data != other.data) return false
        return true
    }
    override fun hashCode(): Int {
        return data.itemId.hashCode()
    }
    override fun toString(): String {
        return "IngredientsHeaderItem(data=$data)"
    }
}
