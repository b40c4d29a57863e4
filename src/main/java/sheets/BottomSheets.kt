@file:JvmName("BottomSheets")
package sheets

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * [AppBottomSheet] in the compiled form the Java callers use (PermissionRationale's sheet): the same
 * arguments in the same order (dismiss request, state, modifier, drag handle, container colour as its packed
 * value, content), with the caller's [composer]. The two arguments before [content] are ones every caller
 * leaves null; they are taken as unused, and so are the compiled flags [changed] and [mask]: the values are taken as
 * given. A null state, modifier or drag handle keeps AppBottomSheet's default.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun ModalBottomSheet(
    onDismissRequest: Function0<Unit>,
    sheetState: SheetState?,
    modifier: Modifier?,
    dragHandle: Function2<Composer, Int, Any?>?,
    containerColor: Long,
    unused: Any?,
    unused2: Any?,
    content: Function3<ColumnScope, Composer, Int, Any?>,
    composer: Composer,
    changed: Int,
    mask: Int,
) {
    (@Composable {
        val handle: (@Composable () -> Unit)? =
            if (dragHandle != null) { { dragHandle(currentComposer, 0) } } else { { BottomSheetDefaults.DragHandle() } }
        val sheetContent: @Composable ColumnScope.() -> Unit = { content(this, currentComposer, 0) }
        if (sheetState != null) {
            AppBottomSheet(onDismissRequest, sheetState, modifier ?: Modifier, handle, Color(containerColor.toULong()), sheetContent)
        } else {
            AppBottomSheet(onDismissRequest, modifier = modifier ?: Modifier, dragHandle = handle,
                containerColor = Color(containerColor.toULong()), content = sheetContent)
        }
    } as (Composer, Int) -> Unit)(composer, 0)
}
