package app.buttons

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Button
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/**
 * Guess: the app's text button in the compiled argument order ScreenContentLambda calls: [text] on a
 * button that runs [onClick], with [modifier], an optional [leadingContent] (a compiled composable)
 * before the text, the text in [style] and [contentPadding] inside. The other arguments are left at
 * the button's defaults (ScreenContentLambda passes them empty or zero).
 */
@Suppress("UNUSED_PARAMETER")
fun ClickableButton(
    text: String, onClick: () -> Unit, arg3: Any?, modifier: Modifier?, arg5: Any?, leadingContent: Any?,
    arg7: Any?, style: TextStyle?, arg9: Any?, color: Long, flag: Boolean, weight: Float, color2: Long,
    contentPadding: PaddingValues, color3: Long, color4: Long, color5: Long,
    composer: Composer, changed: Int, changed1: Int, defaults: Int,
) {
    @Suppress("UNCHECKED_CAST")
    val leading = leadingContent as? (Composer, Int) -> Unit
    (@Composable {
        Button(onClick = onClick, modifier = modifier ?: Modifier, contentPadding = contentPadding) {
            leading?.invoke(currentComposer, 0)
            Text(text, style = style ?: LocalTextStyle.current)
        }
    } as (Composer, Int) -> Unit)(composer, 0)
}
