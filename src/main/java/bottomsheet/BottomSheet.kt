package bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.sheet.AppBottomSheet

/**
 * The macros editor's modal sheet (MacroScreen) in the form it calls, handing on to
 * [AppBottomSheet]: shown while [isVisible]; once it turns false the sheet animates out and
 * [onHidden] runs; [onDismissRequest] is the user's dismiss. [header] sits over [content].
 * Guess: the Float is the sheet's height fraction, kept whether or not the keyboard is up.
 */
@Composable
fun BottomSheet(
    isVisible: Boolean,
    onDismissRequest: () -> Unit,
    onHidden: () -> Unit,
    modifier: Modifier?,
    skipPartiallyExpanded: Boolean,
    heightFraction: Float,
    containerColor: Color,
    header: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    AppBottomSheet(
        isVisible, onDismissRequest, onHidden, modifier, skipPartiallyExpanded,
        heightFraction, heightFraction, false, containerColor, header, content,
    )
}
