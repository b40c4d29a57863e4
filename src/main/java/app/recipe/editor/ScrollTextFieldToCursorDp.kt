package app.recipe.editor

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

/** [ScrollTextFieldToCursor] with its padding in dp as a plain Float, as ComposeCallSite (kind 2) passes it. */
@Composable
fun ScrollTextFieldToCursor(
    textFieldValue: TextFieldValue,
    scrollState: ScrollState,
    layoutResult: TextLayoutResult?,
    padding: Float,
) = ScrollTextFieldToCursor(textFieldValue, scrollState, layoutResult, padding.dp)
