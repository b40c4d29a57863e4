/*
 * Holds every argument of a `PlaceholderTextField` call and replays them unchanged and in the same
 * order when invoked. This lets the call be passed around as a single object.
 */
package app.ui.content

import androidx.compose.runtime.Composable
import app.flows.AnimatableValue
import app.tasks.PlaceholderTextField
import androidx.compose.ui.Modifier

class TextFieldInvoker(
    private val value: String,
    private val onValueChange: (String) -> Unit,
    private val placeholder: String,
    private val textStyle: Modifier,
    private val color: Long,
    private val flags: Int,
    private val shape: AnimatableValue,
    private val onFocusChange: (Boolean) -> Unit
) {
    /**
     * Being composable, this may only be invoked from within a composition.
     */
    @Composable
    operator fun invoke() {
        PlaceholderTextField(value, onValueChange, placeholder, textStyle, color, flags, shape, onFocusChange)
    }
}
