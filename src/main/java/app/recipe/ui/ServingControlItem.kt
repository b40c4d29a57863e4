/*
 * Wraps ServingControlDisplayData as a UiHelpers item; equality and hash delegate to the data,
 * which in practice compares only its recipe.
 */
package app.recipe.ui

import app.items.TaskAwaitKt as UiHelpers

public class ServingControlItem(
    val data: ServingControlDisplayData
) : UiHelpers() {
    init {
        // Lee el objectId de la receta sin guardarlo.
        data.recipe?.objectId
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServingControlItem) return false
        if (data != other.data) return false
        return true
    }
    /**
     * Equal data always give an equal hash here, which keeps the equals and hashCode contract.
     */
    override fun hashCode(): Int {
        return data.hashCode()
    }
    override fun toString(): String {
        return "ServingControlItem(data=$data)"
    }
}
