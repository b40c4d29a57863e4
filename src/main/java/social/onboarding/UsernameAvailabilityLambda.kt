/*
 * Asks viewModel.preferences whether a username can be used and writes the outcome into
 * usernameState. Both branches first compare the requested name with the one currently in the form
 * and drop the reply if they differ. This way a slow answer for an older entry cannot overwrite
 * the status of a newer one.
 */
package social.onboarding

import app.location.permission.ErrorMapper
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class UsernameAvailabilityLambda(
    private val viewModel: OnboardingViewModel,
    private val username: String
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        when (val response = viewModel.preferences.requestWithResult(username)) {
            is Response.Success -> {
                if (viewModel.state.value.username != username) return@invoke
                val statusValue = when {
                    // Cooldown is checked first, so a name that is both in cooldown and available
                    // reports IN_COOLDOWN.
                    response.data.isInCooldown -> NameValidationError.IN_COOLDOWN
                    response.data.available -> NameValidationError.AVAILABLE
                    else -> NameValidationError.UNAVAILABLE
                }
                viewModel.state.update { currentState ->
                    currentState.copy(usernameState = statusValue)
                }
            }
            is Response.Error -> {
                if (viewModel.state.value.username != username) return@invoke
                // On error the status falls back to UNKNOWN. That keeps canSubmit false unless the
                // username is the unchanged original in edit mode.
                viewModel.state.update { currentState ->
                    currentState.copy(
                        usernameState = NameValidationError.UNKNOWN,
                        errorFailure = ErrorMapper.map(response.failure)
                    )
                }
                response.failure.printStackTrace()
            }
        }
    }
}
