package components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.style.TextOverflow

/**
 * The label of the expandable add button (ExpandableFabContent) as the content of its
 * AnimatedVisibility: shows [label] on one line. Guess: plain text in the theme's style, cut with
 * an ellipsis while the button widens.
 */
class TextContentLambda(
    private val label: String,
    private val changed: Int
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {

    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        (@Composable {
            Text(text = label, maxLines = 1, overflow = TextOverflow.Ellipsis)
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
