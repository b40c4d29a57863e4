package app.ui.sheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** How tall the app's modal sheet opens: [Default] as tall as its content, [FullScreen] the whole height. */
enum class SheetSize { Default, FullScreen }

/**
 * The app's modal bottom sheet (material3 ModalBottomSheet), as the post share sheets open it.
 * [isContentAtTop] tells whether the sheet's list is scrolled to its top: only then can the sheet be
 * dragged, so a drag on a scrolled list scrolls the list instead of closing the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppModalBottomSheet(
    onDismissRequest: () -> Unit,
    sheetState: SheetState,
    modifier: Modifier = Modifier,
    size: SheetSize = SheetSize.Default,
    containerColor: Color = BottomSheetDefaults.ContainerColor,
    isContentAtTop: () -> Boolean = { true },
    content: @Composable ColumnScope.() -> Unit,
) {
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = if (size == SheetSize.FullScreen) modifier.fillMaxHeight() else modifier,
        sheetState = sheetState,
        sheetGesturesEnabled = isContentAtTop(),
        containerColor = containerColor,
        content = content,
    )
}
