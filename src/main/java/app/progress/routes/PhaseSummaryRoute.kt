package app.progress.routes

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/**
 * The progress screens' route to the summary of a completed phase (CallbackDispatch pushes it once
 * the phase-completed dialog is raised). Guess: a route with no arguments.
 */
@Serializable
data object PhaseSummaryRoute : NavKey
