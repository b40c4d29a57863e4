package app.ui.components

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable

/**
 * The drag handle that the app's bottom sheets draw at the top of their content (their
 * ModalBottomSheet takes no handle of its own): Material's bottom-sheet handle.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SheetDragHandle() {
    BottomSheetDefaults.DragHandle()
}
