package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetState
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * ModalBottomSheetKt.ModalBottomSheet-YbuCTN8 in its compiled form (S0.b2_2.a): onDismissRequest, modifier,
 * sheetState, sheetMaxWidth (dp value), sheetGesturesEnabled, shape, containerColor, contentColor,
 * tonalElevation (dp value), scrimColor, dragHandle, contentWindowInsets, properties, content, then the caller's
 * composer, its two change words and the defaults mask. A parameter whose bit is set in [defaults] takes the
 * library's default, as the compiled call's own defaults prologue does (BottomSheetDefaults.SheetMaxWidth,
 * gestures on, ExpandedShape, ContainerColor, contentColorFor(container), 0 dp, ScrimColor, DragHandle,
 * BottomSheetDefaults.windowInsets, ModalBottomSheetProperties()); a null dragHandle that is not defaulted
 * means no handle. Colours come as a Color or as its packed Long.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun modalBottomSheet(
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
    defaults: Int,
) {
    fun isDefault(index: Int) = defaults and (1 shl index) != 0
    fun colorOf(value: Any?): Color = when (value) {
        is Color -> value
        is Long -> Color(value.toULong())
        else -> Color.Unspecified
    }
    (@Composable {
        val state = if (isDefault(2) || sheetState == null) rememberModalBottomSheetState() else sheetState
        val container = if (isDefault(6)) BottomSheetDefaults.ContainerColor else colorOf(containerColor)
        ModalBottomSheet(
            onDismissRequest = { (onDismissRequest as Function0<Any?>).invoke() },
            modifier = if (isDefault(1) || modifier == null) Modifier else modifier,
            sheetState = state,
            sheetMaxWidth = if (isDefault(3)) BottomSheetDefaults.SheetMaxWidth else sheetMaxWidth.dp,
            sheetGesturesEnabled = if (isDefault(4)) true else sheetGesturesEnabled,
            shape = if (isDefault(5) || shape == null) BottomSheetDefaults.ExpandedShape else shape,
            containerColor = container,
            contentColor = if (isDefault(7)) contentColorFor(container) else colorOf(contentColor),
            tonalElevation = if (isDefault(8)) 0.dp else tonalElevation.dp,
            scrimColor = if (isDefault(9)) BottomSheetDefaults.ScrimColor else colorOf(scrimColor),
            dragHandle = if (isDefault(10)) {
                { BottomSheetDefaults.DragHandle() }
            } else {
                dragHandle as (@Composable () -> Unit)?
            },
            contentWindowInsets = if (isDefault(11) || contentWindowInsets == null) {
                { BottomSheetDefaults.windowInsets }
            } else {
                contentWindowInsets as @Composable () -> WindowInsets
            },
            properties = if (isDefault(12) || properties == null) ModalBottomSheetProperties() else properties,
            content = content as @Composable ColumnScope.() -> Unit,
        )
    } as (Composer, Int) -> Unit)(composer, changed)
}
