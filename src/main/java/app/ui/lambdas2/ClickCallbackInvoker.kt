/*
 * Turns a one-argument callback into a no-argument function: each call to invoke hands the
 * callback one constant picked by kind, such as an action object, a Q0 value, a command string, a
 * number or a boolean. Several kinds give the same value, for example 7 and 8 or 13 and 14, and
 * any kind above 26 or below 0 passes true.
 */
package app.ui.lambdas2

import S0.Q0
import app.recipe.editor.CalciumProperty
import app.ui.itemlist.ItemListAction

// Passes a fixed value, chosen by kind, to the callback.
internal class ClickCallbackInvoker(
    val callback: (Any?) -> Unit,
    val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> callback(ActionCallback)
            1 -> callback(ItemListAction)
            2 -> callback("")
            3 -> callback("NamePortion")
            4 -> callback(Q0(1))
            5 -> callback(Q0(0))
            6 -> callback(false)
            7 -> callback(CalciumProperty)
            8 -> callback(CalciumProperty)
            9 -> callback(1)
            10 -> callback(2)
            11 -> callback(3)
            12 -> callback(4)
            13 -> callback(5)
            14 -> callback(5)
            15 -> callback(3)
            16 -> callback(4)
            17 -> callback(6)
            18 -> callback(0)
            19 -> callback(1)
            20 -> callback(2)
            21 -> callback("copy_meal")
            22 -> callback("paste_meal")
            23 -> callback("repeat_meal")
            24 -> callback("clear_meal")
            25 -> callback("adjust_servings_meal")
            26 -> callback("save_in_recipes")
            27 -> callback(true)
            28 -> callback(true)
            else -> callback(true)
        }
    }
}
