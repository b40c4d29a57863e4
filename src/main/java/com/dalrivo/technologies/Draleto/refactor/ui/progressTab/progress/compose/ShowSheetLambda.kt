package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import progressui.ProgressActionHandler

/**
 * SheetActionLauncher's other kinds: shows [sheetState]. Guess: [onAction] comes with the launcher's
 * shared arguments and showing the sheet does not call it (as app.onboarding.SheetShowCoroutine).
 */
class ShowSheetLambda(
    private val sheetState: SheetState,
    @Suppress("unused") private val onAction: ProgressActionHandler,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.show()
    }
}
