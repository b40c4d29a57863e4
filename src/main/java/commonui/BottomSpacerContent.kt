package commonui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Guess: the last item of a lazy list, a spacer [bottomPadding] dp high (none when null) that keeps
 * the rows clear of the bottom bar; [kind] is the caller's lambda number (14: search results).
 */
class BottomSpacerContent(
    private val bottomPadding: Float?,
    private val kind: Int
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            (@Composable { Spacer(Modifier.height((bottomPadding ?: 0f).dp)) } as (Composer, Int) -> Unit)(composer, 0)
        }
    }
}
