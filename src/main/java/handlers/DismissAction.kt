package handlers

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

/**
 * The modal sheet's drag handle click (app.ui.lambdas2.SheetActionLauncher kind 7): dismisses an
 * expanded sheet, expands a partially expanded one, otherwise steps the sheet's value.
 */
typealias DismissAction = app.ui.lambdas2.SheetActionLauncher

/** [DismissAction] around a dismiss callback held untyped (Function0<*>), as the compiled sheet keeps it. */
fun DismissAction(sheetState: SheetState, onDismiss: Function0<*>, scope: CoroutineScope): DismissAction =
    DismissAction(sheetState, { onDismiss.invoke() }, scope)
