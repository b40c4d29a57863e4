/*
 * List item content that only adds a 32 dp spacer, and skips it when the changed flags and the
 * composer allow.
 */
package app.ui.itemlist

import kotlin.jvm.functions.Function3
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope

/** List item that only adds a 32 high spacer. */
object WhatsNewItemLambda : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // Skips only when the flags masked with 0x51 equal 16 and the composer is skipping;
        // changed = 16 skips, while changed = 17 draws the spacer again.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            (@Composable { Spacer(Modifier.height(32f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
        }
    }
}
