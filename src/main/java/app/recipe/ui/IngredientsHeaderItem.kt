/*
 * Wraps IngredientsHeaderDisplayData as a UiHelpers list item, with equality and hashing taken
 * entirely from that data object.
 */
package app.recipe.ui

import app.items.TaskAwaitKt as UiHelpers

/**
 * Representa el encabezado "Ingredients".
 */
public class IngredientsHeaderItem(
    val data: IngredientsHeaderDisplayData
) : UiHelpers() {
    init {
        // Lee el objectId de la receta sin guardarlo.
        data.recipe?.objectId
    }

    /**
     * Compares only the wrapped data, so two headers built from equal display data count as the
     * same item.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IngredientsHeaderItem) return false
        if (data != other.data) return false
        return true
    }
    override fun hashCode(): Int {
        return data.hashCode()
    }
    override fun toString(): String {
        return "IngredientsHeaderItem(data=$data)"
    }
}
