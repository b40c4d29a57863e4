/*
 * Invokes a callback with a value chosen by kind; kinds outside 0 to 3 wrap it in
 * UpdateExtraCaloriesAction.
 */
package app.barcode.callbacks

import app.calorie.UpdateExtraCaloriesAction

class ClickCallbackLambda(
    private val value: Int,
    private val kind: Int,
    private val callback: (Any?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Toggles: value 2 sends 1, any other sends 2.
            0 -> callback(if (value == 2) 1 else 2)
            1 -> callback(value)
            2 -> callback(value)
            3 -> callback(value)
            else -> callback(UpdateExtraCaloriesAction(value))
        }
    }
}
