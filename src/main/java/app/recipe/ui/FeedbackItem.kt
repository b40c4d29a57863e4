/*
 * Wraps a RecipeDetailFeedbackItem as a TaskAwaitKt item that compares and hashes through the
 * wrapped data.
 */
package app.recipe.ui

import app.items.TaskAwaitKt

public class FeedbackItem(
    val data: RecipeDetailFeedbackItem
) : TaskAwaitKt() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedbackItem) return false
        if (data != other.data) return false
        return true
    }
    /**
     * All instances hash alike, since itemId is fixed at "feedback".
     */
    override fun hashCode(): Int {
        return data.itemId.hashCode()
    }
    override fun toString(): String {
        return "FeedbackItem(data=$data)"
    }
}
