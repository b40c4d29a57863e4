/*
 * Wraps a character, its item state, a text style and a count into a composable callable that
 * draws them with AnimatedCharacter.
 */
package app.segmented

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

class CharContent(
    private val symbol: Char,
    private val state: ItemState,
    private val style: TextStyle,
    private val count: Int
) {

    @Composable
    operator fun invoke() {
        AnimatedCharacter(
            symbol, state, style, count,
        )
    }
}
