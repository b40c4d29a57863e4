/*
 * Returns the result of the coordinator's settingsRepository.waitForConnection(true) call.
 */
package app.signup

class GateCheckAction(private val coordinator: GoogleSignUpUseCase) {
    suspend operator fun invoke() =
        coordinator.settingsRepository.waitForConnection(true)
}
