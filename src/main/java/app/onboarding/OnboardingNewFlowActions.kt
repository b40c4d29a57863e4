package app.onboarding

// The actions that NewFlowContent (OnboardingNewFlowScreen) collects from the new flow's view
// models and turns into moves on its back stack; each one's meaning is what NewFlowContent does
// with it.

/**
 * The objective picked on the first screen of the new flow; its [name] is stored as the
 * submission's objective. Only [LOSE_WEIGHT] goes on to the last data screen.
 */
enum class Objective {
    LOSE_WEIGHT,
    HYPERTROPHY,
}

/** The pace of a weight goal; its [name] is stored as the submission's speed. */
enum class Speed {
    NORMAL,
}

/** The objective screen's answer: [objective] was picked (OnboardingViewModel.actions). */
data class CollectPreferencesAction(val objective: Objective) : OnboardingEffect

/** A screen's close button: the objective screen leaves the flow, the resume screen is dismissed. */
data object CloseClickAction : OnboardingEffect, PersistAction

/** The last data screen's answers (GoalViewModel.actions), stored as an OnboardingNewLastDataSubmission. */
data class CollectDataAction(
    val currentWeightInKg: Double,
    val goalWeightInKg: Double,
    val massVolumeSelected: String,
    val speed: String,
    val lossGainXWeek: Double,
)

/** The last data screen is done: it is popped and the flow completes. */
data object FinishScreen

/** The last data screen was closed: it is popped and the previous draft is restored. */
data object ARLastDataCloseClick

/** The lifestyle screen is done with the about-you [draft], which is persisted before the resume screen. */
data class DoneAction(val draft: BodyPart) : OnboardingNewLifestyleUiEvent

/** The resume screen's confirmation: the legacy onboarding fragments follow. */
data object FinalConfirmAction : PersistAction
