package app.plan.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui.models.PhaseCompletedUIState

/**
 * The phase-completed screen of PhaseCompletedContent.kt ([showAnimatedProgress]: the summary that
 * fades in once loaded, then runs onOpenPlan; its button runs onNextOption) under the file's name and
 * in the compiled call form its callers use (composer and change word last), composed afresh.
 */
@Suppress("UNUSED_PARAMETER")
fun PhaseCompletedContent(
    state: PhaseCompletedUIState,
    onOpenPlan: () -> Unit,
    onNextOption: () -> Unit,
    composer: Composer,
    changed: Int
) = (@Composable { showAnimatedProgress(state, onOpenPlan, onNextOption) } as (Composer, Int) -> Unit)(composer, 0)
