/*
 * Supplies two lazy-list item bodies chosen by kind: kind 0 emits a 16dp tall Spacer and every
 * other kind composes IntroScreen. The untyped arguments are cast to LazyItemScope, Composer and a
 * numeric flag word, so any other argument types throw ClassCastException.
 */
package app.importdata2

import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope

class ContentSlot(private val kind: Int) : Function3<Any?, Any?, Any?, Any> {

    override operator fun invoke(
        first: Any?,
        second: Any?,
        third: Any?,
    ): Any {
        when (this.kind) {
            0 -> {
                val scope = first as LazyItemScope
                val composer = second as Composer
                val changed = (third as Number).toInt()
                // Skips only when the flags masked with 0x51 give exactly 16 and the composer is
                // skipping; flags 0x10 give 0x10 and may skip, while 0x11 gives 0x11 and runs the
                // body.
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (@Composable { Spacer(Modifier.height(16.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                }
                return Unit
            }
            else -> {
                val item = first as LazyItemScope
                val composer = second as Composer
                val changed = (third as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ImportIntroScreenKt.IntroScreen(null, composer, 0)
                }
                return Unit
            }
        }
    }

    companion object {
        /**
         * Shared instances, one per kind; only kind is stored, so each can be reused across items.
         */
        val itemInstance: Function3<Any?, Any?, Any?, Any> = ContentSlot(0)
        val slotInstance: Function3<Any?, Any?, Any?, Any> = ContentSlot(1)
    }
}
