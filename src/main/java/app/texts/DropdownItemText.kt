package app.texts

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import app.options.DropdownOption

/**
 * The text of one dropdown entry (ShareLambda kind 3: `DropdownItemText(color, option, 2)`): the
 * [option]'s label in the packed [color]. Guess: [kind] only tells the caller's entries apart and
 * every kind draws the label the same way; a null option draws an empty text.
 */
class DropdownItemText(
    private val color: Long,
    private val option: DropdownOption?,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val label = option?.label.orEmpty()
        val textColor = Color(color.toULong())
        (@Composable { Text(label, color = textColor) } as (Composer, Int) -> Unit)(composer, 0)
    }
}
