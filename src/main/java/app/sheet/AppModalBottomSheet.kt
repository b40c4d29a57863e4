package app.sheet

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import app.ui.sheet.SheetSize

/**
 * The app's modal bottom sheet ([app.ui.sheet.AppModalBottomSheet]) in the form the ranking share
 * sheet (app.photo.PhotoPickerComponents) opens it: with its own [shape], and the [scrollState] of
 * its scrolling content, so the sheet can be dragged only while that content is scrolled to its top.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppModalBottomSheet(
    onDismissRequest: () -> Unit,
    sheetState: SheetState,
    modifier: Modifier,
    size: SheetSize,
    containerColor: Color,
    shape: Shape,
    scrollState: () -> ScrollState,
    content: @Composable ColumnScope.() -> Unit,
) {
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = if (size == SheetSize.FullScreen) modifier.fillMaxHeight() else modifier,
        sheetState = sheetState,
        sheetGesturesEnabled = scrollState().value == 0,
        shape = shape,
        containerColor = containerColor,
        content = content,
    )
}
