package coach

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

/**
 * The onTextLayout callback SliderLambda (kind 3) remembers for its clickable text: keeps the latest
 * text layout in [layoutState]. Guess: every kind stores the layout result.
 */
class ChatInputLambda(val layoutState: MutableState<TextLayoutResult?>, val kind: Int) : (TextLayoutResult) -> Unit {
    override fun invoke(layoutResult: TextLayoutResult) {
        layoutState.value = layoutResult
    }
}
