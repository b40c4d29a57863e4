package navhelpers

/** The safe navigation the streak actions use (RepetitiveExerciseSyncContinuation): [safenav.SafeNavigation]. */
typealias SafeNavigation = safenav.SafeNavigation
