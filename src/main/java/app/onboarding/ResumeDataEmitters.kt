package app.onboarding

// The resume screen's emitters that ProfileViewModel.handleIntent launches for the intents of
// ResumeDataIntents.

/**
 * Sends the resume data with the strength-training answer of [intent] (already in the state) to be
 * saved ([PersistData]). Guess: the answer is saved with the whole resume data, as StateEmitter sends it.
 */
suspend fun EmitSelectedWeightLambda(intent: StrengthTrainingToggled, viewModel: ProfileViewModel) {
    viewModel.events.emit(PersistData(viewModel.state.value.copy(isStrengthTraining = intent.isStrengthTraining)))
}

/**
 * Sends the resume data with the diet type of [intent] (already in the state) to be saved
 * ([PersistData]). Guess: the answer is saved with the whole resume data, as StateEmitter sends it.
 */
suspend fun EmitStateEventLambda(intent: GetPriveRiaState, viewModel: ProfileViewModel) {
    viewModel.events.emit(PersistData(viewModel.state.value.copy(dietTypeValue = intent.lifestyle)))
}

/** Asks the host for the skip-training choice ([ObjectEmitter]). Guess: the one emitter no other intent uses. */
suspend fun DailyRecordSync(viewModel: ProfileViewModel) {
    ObjectEmitter(viewModel).emit()
}
