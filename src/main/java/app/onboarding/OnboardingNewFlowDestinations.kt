package app.onboarding

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/**
 * The screens of the new onboarding flow that NewFlowContent keeps on its back stack, starting at
 * [ObjectiveDestination].
 */
@Serializable data object ObjectiveDestination : NavKey

@Serializable data object LastDataDestination : NavKey

@Serializable data object LifestyleDestination : NavKey

@Serializable data object ResumeDataDestination : NavKey

/** The legacy onboarding fragments, hosted after the resume data is confirmed. */
@Serializable data object FragmentHostDestination : NavKey
