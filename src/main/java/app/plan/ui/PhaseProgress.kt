package app.plan.ui

import app.ui.models.PhaseCompletedUIState
import phases.PhaseInfo

/** The phase whose result the phase-completed screen shows (its goal, weights and length). */
val PhaseCompletedUIState.phaseProgress: PhaseInfo?
    get() = phase
