package app.screen

import androidx.compose.ui.text.TextLayoutResult

/**
 * The onTextLayout callback of the paywall captions (app.paywall4.LambdaFunctions, ids 17 and 18).
 * It captures nothing but its id, so it has no state to record the layout in: it ignores the result.
 */
class TextLayoutListener(private val id: Int) : (TextLayoutResult) -> Unit {
    override fun invoke(result: TextLayoutResult) = Unit
}
