/*
 * Forwards words, style, four colors, the bold flag, a line limit and both click callbacks to
 * AnimatedWords when invoked.
 */
package app.segmented

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

class WordsContent(
    private val words: List<String>,
    // not passed on to the content
    modifier: Modifier,
    private val style: TextStyle,
    private val colorPrimary: Long,
    private val colorSecondary: Long,
    private val colorTertiary: Long,
    private val colorAccent: Long,
    private val bold: Boolean,
    private val maxLines: Int?,
    private val onWordClick: () -> Unit,
    private val onWordLongClick: () -> Unit
) {

    @Composable
    operator fun invoke() {
        // The arguments are positional, so they must follow AnimatedWords's parameter order; the
        // four Long colors share a type and would swap without a compile error.
        AnimatedWords(
            words,
            style,
            colorPrimary,
            colorSecondary,
            colorTertiary,
            colorAccent,
            bold,
            maxLines,
            onWordClick,
            onWordLongClick,
        )
    }
}
