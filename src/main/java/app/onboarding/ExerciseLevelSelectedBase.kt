package app.onboarding

/**
 * The resume screen's intents that open it with its data ([InitializeResumeData]) or pick an exercise level
 * ([ExerciseLevelSelected]); [ProfileViewModel.handleIntent] takes them with the other intents.
 */
interface ExerciseLevelSelectedBase : CreateFastingContinuation
