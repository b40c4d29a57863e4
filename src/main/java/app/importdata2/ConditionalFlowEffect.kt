/*
 * Suspending action that expands the given sheet only when shouldShow is true, returning once
 * show() completes; with false it does nothing.
 */
package app.importdata2

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

/**
 * Shows the sheet when [shouldShow] is set
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class ConditionalFlowEffect(
    private val shouldShow: Boolean,
    private val flow: SheetState,
) {
    suspend operator fun invoke() {
        if (shouldShow) {
            flow.show()
        }
    }
}
