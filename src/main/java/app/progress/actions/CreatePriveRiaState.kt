package app.progress.actions

/**
 * Callers name the kind-switching callback ProgressClickHandler(ref, kind) CreatePriveRiaState: the
 * kinds they build match its branches (0-3 store the drawn View in the ref's MutableState: the meal
 * header's tap transition, the share cards; 5 sets the recipe form's CreateRecipeUiState and 6 logs the
 * recipe section on the DatabaseViewModel; 17 saves Preferences on the ProgressTrackerViewModel).
 */
typealias CreatePriveRiaState = ProgressClickHandler
