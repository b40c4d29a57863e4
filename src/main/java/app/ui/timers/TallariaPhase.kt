package app.ui.timers

/**
 * The phase of the Tallaria voice log (`tallariaViewModel.phase`): TallariaVoiceFragment's
 * amplitude loop runs while the phase is [RECORDING].
 * Guess: RECORDING is the only phase any caller names; the others are not in the tree.
 */
enum class TallariaPhase {
    RECORDING
}
