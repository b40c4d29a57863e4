package app.exercise.search

/**
 * The exercise the search screen shows ([HealthConnectViewModel.exercise], null until one is
 * picked). Guess: nothing reads its fields yet, so it carries none.
 */
class ExerciseState
