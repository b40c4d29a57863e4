package app.onboarding

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/**
 * The onboarding flow's skipped step on its back stack; back only pops it (BackPressedCallback).
 * Guess: a key like the flow's destinations.
 */
@Serializable data object FlowStateSkip : NavKey
