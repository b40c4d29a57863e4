/*
 * Builds a Profile from the current form state and submits it through the view model's
 * countryRepository. On success, the returned profile becomes the original profile. It then logs a
 * completion event with the form's fields and sends a navigation event carrying the created
 * profile. On failure, the failure is mapped into errorFailure. Both branches set isLoading to
 * false.
 */
package social.onboarding

import android.os.Bundle
import android.util.Log
import app.location.permission.ErrorMapper
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import profilemodel.Profile

class CreateProfileLambda(
    private val viewModel: OnboardingViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val currentState = viewModel.stateFlow.value
        val profileToCreate = Profile(
            nickname = currentState.name,
            username = currentState.username,
            bio = currentState.bio,
            photoURL = currentState.photo.toString(),
            isPrivate = currentState.isPrivate,
            location = currentState.location
        )
        when (val response = viewModel.countryRepository.createProfile(profileToCreate)) {
            is Response.Success -> {
                val createdProfile = response.data

                // The location from the created profile replaces the form's location, so later
                // steps see the server's value rather than the one submitted.
                viewModel.state.update { it.copy(
                    isLoading = false,
                    originalProfile = createdProfile,
                    location = createdProfile.location
                ) }
                // The state is read again after the update, so the logged fields come from the
                // state just written.
                val state = viewModel.stateFlow.value
                // Privacy is logged as the word private or public, not as a boolean.
                val privacy = if (state.isPrivate) "private" else "public"

                viewModel.navigator.logEvent(
                    Bundle().apply {
                        putString("profileName", state.name)
                        putString("profileUsername", state.username)
                        putString("profileBio", state.bio)
                        putString("profilePrivacy", privacy)
                    },
                    "socialOnboardingCompleted"
                )

                // The result of trySend is not checked, so an event the channel does not accept is
                // lost without any error.
                viewModel.events.trySend(NavigateToProfileCreatedEvent(createdProfile))
                Log.d("SocialOnboardingViewModel", "Profile created")
            }
            is Response.Error -> {
                // Only isLoading and errorFailure change here, and the form fields are left as
                // entered.
                viewModel.state.update { it.copy(
                    isLoading = false,
                    errorFailure = ErrorMapper.map(response.failure)
                ) }
                response.failure.printStackTrace()
            }
        }
    }
}
