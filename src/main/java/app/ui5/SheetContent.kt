@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui5

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.compose3.ComposeUtils
import androidx.compose.material3.SheetState
import androidx.compose.ui.graphics.Shape as ModalParams
import app.sheet.ModalSheet
import androidx.compose.runtime.updateChangedFlags

/**
 * Restart lambda that recomposes ModalSheet with the same arguments it was first called with.
 */
class SheetContent(
    val onDismiss: () -> Unit,
    val sheetState: SheetState,
    val modifier: Modifier,
    val sheetContent: Function2<Any?, Any?, Any?>,
    val containerColor: Long,
    val shape: ModalParams,
    val onClose: () -> Unit,
    val header: ComposableLambda,
    val changedFlags: Int,
    val defaultFlags: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * The second argument is ignored. ModalSheet takes the original changed flags with bit 0
     * forced on, plus the unchanged defaults mask.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        ModalSheet(
            onDismiss,
            sheetState,
            modifier,
            sheetContent,
            containerColor,
            shape,
            onClose,
            header,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags
        )
        return Unit
    }
}
