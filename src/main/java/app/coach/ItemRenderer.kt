/*
 * Supplies lazy-list item content chosen by kind. Kinds 0 and 1 draw a section header, built from
 * BundleFactory.create, followed by a 4 dp spacer. Any other kind renders the BottomSheetFactory
 * content. Each branch first checks the changed flags so recomposition can be skipped.
 */
package app.coach

import vision.detector.BottomSheetFactory
import bundle.BundleFactory
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope

class ItemRenderer(@JvmField val kind: Int) : Function3<LazyItemScope, Composer, Int, Unit> {
    /**
     * Shared instances for kinds 0, 1 and 2; invoke keeps no state, so one instance per kind can
     * be reused freely.
     */
    companion object {
        @JvmField
        val first = ItemRenderer(0)

        @JvmField
        val second = ItemRenderer(1)

        @JvmField
        val third = ItemRenderer(2)
    }

    /**
     * p3 is the changed-flags mask from the caller, and p2 is the active Composer.
     */
    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        when (kind) {
            0 -> {
                // Skips the item when nothing changed since the last composition
                if ((p3 and 0x51) == 16 && (p2 as Composer).skipping) {
                    p2.skipToGroupEnd()
                } else {
                    // The same Modifier value feeds both the header bundle and the spacer's
                    // height.
                    val modifier = Modifier
                    ComposeStateHolder.SectionHeader(BundleFactory.create(modifier, 16, p2, 2132087720, p2), p2, 0)
                    (@Composable { Spacer(modifier.height(4.dp)) } as (Composer, Int) -> Unit)(p2, 0)
                }
            }
            1 -> {
                // This is the same test as kind 0: p3 = 0x10 masks to 16 and skips while the
                // composer is skipping, but p3 = 0x11 masks to 0x11 and always recomposes.
                if ((p3 and 0x51) == 16 && (p2 as Composer).skipping) {
                    p2.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    ComposeStateHolder.SectionHeader(BundleFactory.create(modifier, 16, p2, 2132085603, p2), p2, 0)
                    (@Composable { Spacer(modifier.height(4.dp)) } as (Composer, Int) -> Unit)(p2, 0)
                }
            }
            else -> {
                if ((p3 and 0x51) == 16 && (p2 as Composer).skipping) {
                    p2.skipToGroupEnd()
                } else {
                    // Used for kind 2 and for any unrecognised kind, and passes zero changed
                    // flags.
                    BottomSheetFactory.render(p2, 0)
                }
            }
        }
    }
}
