/*
 * Returns the swipe-to-dismiss box to its resting Settled position with snapTo, which moves it
 * without animation and suspends the caller until done.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue

// Snaps the swipe-to-dismiss state back to Settled.
class BottomSheetSettleEffect(private val sheetState: SwipeToDismissBoxState) {
    suspend operator fun invoke() {
        sheetState.snapTo(SwipeToDismissBoxValue.Settled)
    }
}
