package app.ui.sheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The comments sheet's modal bottom sheet (material3 ModalBottomSheet) in the form CommentsScreen
 * calls: it is shown while [isVisible]; when [isVisible] turns false the sheet animates out and then
 * [onHidden] runs. [onDismissRequest] is the user's dismiss (swipe down, tap outside, back). The
 * sheet's body is [header] over [content]; it is [heightFraction] of the window tall, or
 * [imeHeightFraction] while the keyboard is up ([isImeVisible]), so the composer stays above it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppBottomSheet(
    isVisible: Boolean,
    onDismissRequest: () -> Unit,
    onHidden: () -> Unit,
    modifier: Modifier?,
    skipPartiallyExpanded: Boolean,
    imeHeightFraction: Float,
    heightFraction: Float,
    isImeVisible: Boolean,
    backgroundColor: Color,
    header: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = skipPartiallyExpanded)
    val currentOnHidden = rememberUpdatedState(onHidden)
    LaunchedEffect(isVisible) {
        if (!isVisible) {
            if (sheetState.isVisible) sheetState.hide()
            currentOnHidden.value()
        }
    }
    if (!isVisible && !sheetState.isVisible) return
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier ?: Modifier,
        sheetState = sheetState,
        containerColor = backgroundColor,
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .fillMaxHeight(if (isImeVisible) imeHeightFraction else heightFraction)
        ) {
            header()
            Box(Modifier.weight(1f)) { content() }
        }
    }
}
