/*
 * Decorates a text field with a rounded 1 dp border whose colour reflects the error and focus
 * states. Inside the padded row it shows either the label as a placeholder or the inner text
 * field. Both the border colour and the placeholder choice read focusState during composition, so
 * changing focusState recomposes the decoration. The text and hasError values are fixed at
 * construction, so new values need a new decorator.
 */
package app.recipe.editor

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable

class TextFieldDecorator(
    private val hasError: Boolean,
    private val focusState: MutableState<Boolean>,
    private val text: String,
    private val label: String,
    private val textAlign: TextAlign,
    private val textStyle: TextStyle
) : Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit> {

    override fun invoke(innerTextField: Function2<Composer, Int, Unit>, composer: Composer, flags: Int) {
        (@Composable {
        val borderColor = when {
            // The error colour takes priority; focus changes the border only when there is no
            // error.
            hasError -> colorResource(2131102661)
            focusState.value -> colorResource(2131100137)
            else -> colorResource(2131100136)
        }
        // The padding comes after the border, so it insets the content inside the outline rather
        // than outside it.
        val modifier = Modifier.fillMaxWidth().border(1.dp, borderColor, RoundedCornerShape(20.dp)).padding(horizontal = 16.dp, vertical = 14.dp)
        Row(modifier, verticalAlignment = Alignment.CenterVertically) {
            // Shows the label as a placeholder while the field is unfocused and empty.
            if (!focusState.value && text.isEmpty()) {
                Text(text = label, color = colorResource(2131100138), textAlign = textAlign, style = textStyle)
            }
            else {
                // Only the bits of flags kept by the 0xe mask are forwarded to the inner field;
                // the outer body itself runs with 0.
                innerTextField(composer, flags and 0xe)
            }
        }
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
