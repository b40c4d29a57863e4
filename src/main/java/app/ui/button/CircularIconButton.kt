package app.ui.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The round shutter button under the name the articles' compiled restart (ButtonContent) calls: the
 * shutter image of [app.social.search.CircularIconButton] at [size] dp, a tap running [onClick]. Guess:
 * [extra] is the third value that ShutterContent's call leaves at its default; the shutter image does
 * not use it.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun CircularIconButton(modifier: Modifier, size: Float, extra: Float = 0f, onClick: () -> Unit) {
    app.social.search.CircularIconButton(modifier, size.dp, onClick)
}
