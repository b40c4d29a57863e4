/*
 * Turns a sheet state and an action handler into a no-argument click callback. The callback starts
 * a coroutine in the given scope and returns without waiting for it.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import progressui.ProgressActionHandler

/**
 * Launches a sheet coroutine in [coroutineScope].
 * kind 0 runs [HideSheetLambda], any other kind runs [ShowSheetLambda].
 */
class SheetActionLauncher(
    private val coroutineScope: CoroutineScope,
    private val sheetState: SheetState,
    private val onAction: ProgressActionHandler,
    private val kind: Int,
) : () -> Unit {
    /**
     * Each call launches a new coroutine, so repeated clicks can overlap several hide or show
     * blocks.
     */
    override fun invoke() {
        if (kind == 0) {
            coroutineScope.launch(block = HideSheetLambda(sheetState, onAction))
        } else {
            coroutineScope.launch(block = ShowSheetLambda(sheetState, onAction))
        }
    }
}
