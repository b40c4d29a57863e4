/*
 * Wraps a RecipeDetailSpacerItem as a RecipeDetailItem, and its toString shows the wrapped data.
 */
package app.recipe.ui

import app.items.TaskAwaitKt as RecipeDetailItem

data class SpacerItemWrapper(val data: RecipeDetailSpacerItem) : RecipeDetailItem() {
    override fun toString(): String = "SpacerItem(data=$data)"
}
