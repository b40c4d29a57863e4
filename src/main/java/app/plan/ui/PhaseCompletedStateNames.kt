package app.plan.ui

import app.ui.models.PhaseCompletedUIState

/**
 * The names the phase-completed screen (ProgressComposables) reads the graph animation flags
 * under: the weight and body-fat graph flags of [PhaseCompletedUIState].
 */
val PhaseCompletedUIState.animateWeight: Boolean get() = isWeightGraphAnimated

val PhaseCompletedUIState.animateBodyFat: Boolean get() = isFatGraphtAnimated
