package app.exercise.search

/**
 * The exercise picked and waiting to be saved ([HealthConnectViewModel.pendingExercise], null when
 * none). Guess: nothing reads its fields yet, so it carries none.
 */
class SelectedExerciseInfo
