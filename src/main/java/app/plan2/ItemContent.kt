/*
 * Supplies lazy-list item content that emits one blank Spacer. The Spacer's height is chosen by
 * variant: fixed for 0 and 1, and tied to the bottom navigation-bar inset otherwise. Three shared
 * instances cover the variants in use.
 */
package app.plan2

import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.lazy.LazyItemScope

class ItemContent(@JvmField val variant: Int) : Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        val modifier = Modifier
        // When this change-mask test holds and the composer allows skipping, the whole group is
        // skipped and no spacer is emitted again.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Spacer height of this list item; the large one also covers the bottom system inset
            val height = when (variant) {
                0 -> 20f
                // Any variant other than 0 or 1 takes the inset branch. With a 24 dp
                // navigation-bar inset, the height is 24 + 115 = 139 dp.
                1 -> 28f
                else -> (@Composable { WindowInsets.navigationBars.asPaddingValues() } as (Composer, Int) -> PaddingValues)(composer, 0).calculateBottomPadding().value + 115
            }
            (@Composable { Spacer(modifier.height(height.dp)) } as (Composer, Int) -> Unit)(composer, 0)
        }
    }

    /**
     * Shared instances for variants 0, 1 and 2, so callers can pass the same object for every item
     * of that kind.
     */
    companion object {
        @JvmField
        val Small = ItemContent(0)

        @JvmField
        val Medium = ItemContent(1)

        @JvmField
        val Large = ItemContent(2)
    }
}
