package uistate

import androidx.compose.ui.graphics.Color

/**
 * Theme colours that models hand to Compose screens without a theme at hand. [mainLight] is the
 * app's main colour on light backgrounds (the draleto_purple resource); QuickRecord shows it for
 * a quick record whose status is not set yet.
 */
object ComposeStateHolder {
    val mainLight: Color = Color(0xFF8E26D8)
}
