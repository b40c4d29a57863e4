/*
 * Wraps RecipeNameDisplayData as a TaskAwaitKt item, and equality and hash both come from that
 * data, which compares the recipe and the keyboard flag.
 */
package app.recipe.ui

import app.items.TaskAwaitKt

public class NameDataItem(
    val data: RecipeNameDisplayData
) : TaskAwaitKt() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NameDataItem) return false
        if (data != other.data) return false
        return true
    }
    override fun hashCode(): Int {
        return data.hashCode()
    }
    override fun toString(): String {
        return "NameItem(data=$data)"
    }
}
