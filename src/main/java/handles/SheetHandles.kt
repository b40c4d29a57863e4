package handles

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.SheetDragHandle

/**
 * The drag handle that the sheet bodies of app.eltelix.ScreenLambda draw at the top of their
 * content (their ModalBottomSheet is given dragHandle = null), in the compiled form those bodies
 * call: (width, height, modifier, composer, changed, defaults), where a set bit n of defaults
 * leaves argument n at its default. All callers pass 7, the app's usual handle
 * (app.ui.components.SheetDragHandle, Material's bottom-sheet handle).
 * Guess: the two floats are the handle's width and height in dp and the third argument its
 * modifier (no caller gives them).
 */
object SheetHandles {
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun dragHandle(width: Float, height: Float, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
        if (defaults and 7 == 7) {
            (@Composable { SheetDragHandle() } as (Composer, Int) -> Unit)(composer, 0)
            return
        }
        val handleModifier = if (defaults and 4 != 0) Modifier else (modifier ?: Modifier)
        (@Composable {
            if (defaults and 1 != 0 && defaults and 2 != 0) {
                BottomSheetDefaults.DragHandle(modifier = handleModifier)
            } else if (defaults and 1 != 0) {
                BottomSheetDefaults.DragHandle(modifier = handleModifier, height = height.dp)
            } else if (defaults and 2 != 0) {
                BottomSheetDefaults.DragHandle(modifier = handleModifier, width = width.dp)
            } else {
                BottomSheetDefaults.DragHandle(modifier = handleModifier, width = width.dp, height = height.dp)
            }
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
