package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import progressui.ProgressActionHandler

/**
 * SheetActionLauncher's kind 0: hides [sheetState] and, once the hide has finished, runs [onAction];
 * a cancelled hide skips it (as ProgressSheetCoroutine does with its onDismiss).
 */
class HideSheetLambda(
    private val sheetState: SheetState,
    private val onAction: ProgressActionHandler,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
        onAction()
    }
}
