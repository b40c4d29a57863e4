@file:JvmName("PhaseCompletedContent")

package app.plan.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.models.PhaseCompletedUIState

// The compiled-form holders of this package (ScreenContent, ActionContent) call the phase-completed
// composables on a class named PhaseCompletedContent; these bridges give them that class with the
// JVM shapes they call, and run the composables of PhaseCompletedContent.kt.

/** showWeightSummary(state, modifier, action, composer, changed, default), as ScreenContent calls it. */
@Composable
@JvmName("showWeightSummary")
fun weightSummaryForCompiledCallers(
    state: PhaseCompletedUIState,
    modifier: Modifier = Modifier,
    action: () -> Unit
) = showWeightSummary(state, modifier, action)

/** showPhaseSummary(state, composer, changed), as ActionContent's third branch calls it. */
@Composable
@JvmName("showPhaseSummary")
fun phaseSummaryForCompiledCallers(state: PhaseCompletedUIState) = showPhaseSummary(state)
