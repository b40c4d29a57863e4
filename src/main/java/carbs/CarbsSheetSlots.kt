package carbs

import androidx.compose.runtime.Composable
import app.ui.components.SheetDragHandle

/**
 * The fixed slot lambdas of UiHelpersKt's CustomCarbsTargetSheet, kept once as the compiled
 * ComposableSingletons keeps them. Guess: its drag handle is the app's usual sheet handle
 * ([SheetDragHandle], Material's bottom-sheet handle).
 */
object CarbsSheetSlots {
    val dragHandle: @Composable () -> Unit = { SheetDragHandle() }
}
