package app.ui.text

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Tooltip content that shows [text] in a plain tooltip (as EditCaloriesComponents' info tooltip
 * does). [kind] is 7 at its one caller, SectionComposables.Title; no other kind is built.
 */
@OptIn(ExperimentalMaterial3Api::class)
class TitleText(
    private val text: String,
    private val kind: Int,
) : (TooltipScope, Composer, Int) -> Unit {
    override fun invoke(scope: TooltipScope, composer: Composer, changed: Int) {
        (@Composable {
            with(scope) {
                PlainTooltip { Text(text = text) }
            }
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
