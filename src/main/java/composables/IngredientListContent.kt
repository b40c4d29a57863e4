/*
 * Shows AppHelpers.ingredientList with the captured ingredients, both callbacks and both flags
 * whenever it is invoked with a Composer as its first argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package composables

import androidx.compose.runtime.Composer
import app.dailyrecord2.AppHelpers
import androidx.compose.runtime.updateChangedFlags

class IngredientListContent(
    val ingredients: List<Any?>,
    val onEdit: Function2<Any?, Any?, Any?>,
    val onDelete: Function1<Any?, Unit>,
    val expanded: Boolean,
    val flag: Boolean,
    ignored: Int,
    val mode: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Both branches call the same overload, so the mode does not change the output, and p2 is
        // never read.
        when (mode) {
            0 -> {
                invoke(p1 as Composer)
                return Unit
            }
            else -> {
                invoke(p1 as Composer)
                return Unit
            }
        }
    }

    /**
     * The changed mask is always updateChangedFlags(9), whatever mask the caller has.
     */
    operator fun invoke(composer: Composer): Unit {
        AppHelpers.ingredientList(
            ingredients, onEdit, onDelete, expanded, flag, composer, updateChangedFlags(9)
        )
    }
}
