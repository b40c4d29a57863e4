/*
 * Wraps RecipeHeaderDisplayData as a UiHelpers item, so two items match when their recipe and
 * loading flag match.
 */
package app.recipe.ui

import app.items.TaskAwaitKt as UiHelpers

public class ImageHeaderItem(
    val data: RecipeHeaderDisplayData
) : UiHelpers() {
    init {
        // Lee el objectId de la receta sin guardarlo.
        data.recipe?.objectId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageHeaderItem) return false
        if (data != other.data) return false
        return true
    }

    /**
     * Delegates to the data's hash, which mixes recipe and isLoading.
     */
    override fun hashCode(): Int {
        return data.hashCode()
    }

    override fun toString(): String {
        return "ImageHeaderItem(data=$data)"
    }
}
