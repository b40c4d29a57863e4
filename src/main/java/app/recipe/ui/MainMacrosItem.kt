/*
 * Wraps a RecipeDetailMainMacrosItem as a TaskAwaitKt item whose equality defers to the wrapped
 * data.
 */
package app.recipe.ui

import app.items.TaskAwaitKt

public class MainMacrosItem(
    val data: RecipeDetailMainMacrosItem
) : TaskAwaitKt() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MainMacrosItem) return false
        if (data != other.data) return false
        return true
    }
    /**
     * Hashes only data.id, so items with different data but the same id share a hash.
     */
    override fun hashCode(): Int {
        return data.id.hashCode()
    }
    override fun toString(): String {
        return "MainMacrosItem(data=$data)"
    }
}
