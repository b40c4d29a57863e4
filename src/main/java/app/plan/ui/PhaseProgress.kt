package app.plan.ui

import app.ui.models.PhaseCompletedUIState
import phases.PhaseInfo

/** The phase whose result the phase-completed screen shows (its goal, weights and length). */
val PhaseCompletedUIState.phaseProgress: PhaseInfo?
    get() = phase

/**
 * Whether the shown phase is over, so its final weight closes the weight chart: a previous phase
 * is finished, the running one is not.
 */
val PhaseCompletedUIState.isFinished: Boolean
    get() = isPreviousPhase

/** The weight chart ends at the phase's final weight only for a finished phase ([isFinished]). */
val PhaseCompletedUIState.includeFinalWeight: Boolean
    get() = isFinished
