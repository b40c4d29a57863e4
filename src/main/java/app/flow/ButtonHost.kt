// Java-callable forms of Material3's modal bottom sheet and its state as the compiled composables (PhaseScreens) call
// them under app.flow.ButtonHost.
package app.flow

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import app.ui.modalBottomSheet

object ButtonHost {
    /**
     * rememberModalBottomSheetState(skipPartiallyExpanded) in its compiled form: the composer, the changed flags and
     * the defaults mask (bit 1, confirmValueChange, is the library's default: callers pass none).
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic fun rememberSheetState(skipPartiallyExpanded: Boolean, composer: Composer, changed: Int, mask: Int): SheetState =
        (@Composable { rememberModalBottomSheetState(skipPartiallyExpanded) } as (Composer, Int) -> SheetState)(composer, changed)

    /** ModalBottomSheet in its compiled form; hands on to [modalBottomSheet], which applies the defaults mask. */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic fun BottomSheet(
        onDismissRequest: Any?,
        modifier: Modifier?,
        sheetState: SheetState?,
        sheetMaxWidth: Float,
        sheetGesturesEnabled: Boolean,
        shape: Shape?,
        containerColor: Any?,
        contentColor: Any?,
        tonalElevation: Float,
        scrimColor: Any?,
        dragHandle: Any?,
        contentWindowInsets: Any?,
        properties: ModalBottomSheetProperties?,
        content: Any,
        composer: Composer,
        changed: Int,
        changed1: Int,
        mask: Int,
    ) = modalBottomSheet(
        onDismissRequest, modifier, sheetState, sheetMaxWidth, sheetGesturesEnabled, shape, containerColor, contentColor,
        tonalElevation, scrimColor, dragHandle, contentWindowInsets, properties, content, composer, changed, changed1, mask,
    )
}
