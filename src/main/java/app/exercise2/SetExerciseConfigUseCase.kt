package app.exercise2

/**
 * The name SyncSedentaryConfigLambda gives the use case that launches it: SetSyncExerciseConfigUseCase
 * passes itself as this.
 */
typealias SetExerciseConfigUseCase = SetSyncExerciseConfigUseCase
