package app.swipe

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/** Guess: the progress back stack's route of a finished phase's result, pushed once the result is saved (DeferredAction kind 21). */
@Serializable data object PhaseResultScreen : NavKey
