package app.sheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import sheets.ModalBottomSheet

/**
 * The app's modal bottom sheet under the name app.ui5.SheetContent (its restart lambda) recomposes it by:
 * [sheets.BottomSheets.ModalBottomSheet], whose compiled form takes the same arguments in the same order
 * (dismiss request, state, modifier, drag handle, container colour as its packed value, two further values,
 * content, composer and flags); they are handed on unchanged.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun ModalSheet(
    onDismiss: () -> Unit,
    sheetState: SheetState,
    modifier: Modifier,
    sheetContent: Function2<Any?, Any?, Any?>,
    containerColor: Long,
    shape: Any?,
    onClose: () -> Unit,
    header: ComposableLambda,
    composer: Composer,
    changed: Int,
    defaultFlags: Int,
) = ModalBottomSheet(
    onDismiss, sheetState, modifier, sheetContent, containerColor, shape, onClose, header, composer, changed, defaultFlags
)
