/*
 * Wraps a RecipeDetailInstructionHeader as a TaskAwaitKt item; that data holds only a fixed
 * itemId, so all such items are equal.
 */
package app.recipe.ui

import app.items.TaskAwaitKt

public class InstructionHeaderItem(
    val data: RecipeDetailInstructionHeader
) : TaskAwaitKt() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InstructionHeaderItem) return false
        if (data != other.data) return false
        return true
    }
    /**
     * Every instance yields the hash of "InstructionHeader".
     */
    override fun hashCode(): Int {
        return data.itemId.hashCode()
    }
    override fun toString(): String {
        return "InstructionHeaderItem(data=$data)"
    }
}
