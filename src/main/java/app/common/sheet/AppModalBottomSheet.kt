package app.common.sheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The app's modal bottom sheet driven by [visible] (material3 ModalBottomSheet, fully expanded): it is
 * shown while [visible] is true; when [visible] turns false it slides out, and [onHidden] runs after
 * the hide animation. A swipe or a tap outside asks [onDismissRequest], which the caller answers by
 * turning [visible] off.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppModalBottomSheet(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    onHidden: () -> Unit,
    modifier: Modifier = Modifier,
    containerColor: Color = BottomSheetDefaults.ContainerColor,
    dragHandle: @Composable (() -> Unit)? = { BottomSheetDefaults.DragHandle() },
    content: @Composable ColumnScope.() -> Unit,
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val currentOnHidden by rememberUpdatedState(onHidden)
    var isShown by remember { mutableStateOf(false) }

    LaunchedEffect(visible) {
        if (visible) {
            isShown = true
        } else if (isShown) {
            sheetState.hide()
            isShown = false
            currentOnHidden()
        }
    }

    if (visible || isShown) {
        ModalBottomSheet(
            onDismissRequest = onDismissRequest,
            modifier = modifier,
            sheetState = sheetState,
            containerColor = containerColor,
            dragHandle = dragHandle,
            content = content,
        )
    }
}
