/*
 * Per-item content for a reorderable column. It records in a changed mask whether scope, index,
 * item and flag changed, skips when none did, and otherwise adds one item whose body is a
 * ReorderableItemContent.
 */
package composables

import sh.calvin.reorderable.ReorderableColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda

class ReorderableColumnContent(
    val onAdd: Function0<Unit>,
    val onSelect: Function1<Any?, Unit>
) : Function6<ReorderableColumnScope, Int, String, Boolean, Composer, Int, Unit> {

    override fun invoke(scope: ReorderableColumnScope, index: Int, item: String, flag: Boolean, composer: Composer, changed: Int): Unit {
        // The composer is asked only about a slot the caller left at 0. The answers fill 4/2 for
        // scope, 32/16 for index, 256/128 for item and 2048/1024 for flag.
        var i: Int = if ((changed and 0xe) == 0) {
            (if ((composer as Composer).changed(scope)) 4 else 2) or changed
        } else changed
        if ((changed and 0x70) == 0) {
            i = i or (if ((composer as Composer).changed(index)) 32 else 16)
        }
        if ((changed and 0x380) == 0) {
            i = i or (if ((composer as Composer).changed(item)) 256 else 128)
        }
        if ((changed and 0x1c00) == 0) {
            i = i or (if ((composer as Composer).changed(flag)) 2048 else 1024)
        }
        // 9362 is 2+16+128+1024+8192, the "unchanged" bit of each slot tested. Skipping therefore
        // needs every slot to report unchanged.
        if ((0xb6db and i) == 9362 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            // (i shl 6) and 896 moves the scope slot into bits 7–9 and then adds 48. With scope
            // unchanged (2), the result is 128 or 48 = 176.
            scope.item(null, composableLambda(composer, 379629332, true, ReorderableItemContent(index, item, flag, onAdd, onSelect)), composer, (i shl 6) and 896 or 48)
        }
        return Unit
    }
}
