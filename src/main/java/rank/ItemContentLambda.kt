/*
 * Renders one lazy-list item: a spacer followed by the bottom sheet content, unless Compose lets
 * the group be skipped.
 */
package rank

import androidx.compose.runtime.Composer
import vision.detector.BottomSheetFactory
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope

object ItemContentLambda : (LazyItemScope, Composer, Int) -> Unit {
    /**
     * The group is skipped only when the changed flags match the tested pattern and the composer
     * is skipping; otherwise both children are emitted.
     */
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // Skips the group when nothing changed, otherwise emits a spacer and the content below it
        if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
            (composer as Composer).skipToGroupEnd()
        } else {
            (@Composable { Spacer(Modifier.height((48f * 2).dp)) } as (Composer, Int) -> Unit)(composer, 0)
            // Drawn below the 48 × 2 = 96 dp spacer.
            BottomSheetFactory.Content(composer, 0)
        }
    }
}
