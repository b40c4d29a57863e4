/*
 * Refreshes the device location and then emits exactly one ProfileOptionalEvent on every path.
 * When a profile with a non-blank id exists and a location was obtained, the location is sent to
 * the server and the returned profile replaces the original. Otherwise, or if that call fails, the
 * fresh location is attached to the locally held profile instead. With no original profile, the
 * event carries null.
 */
package social.onboarding

import app.social.network.SocialNetworkService
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import app.subscription.GoalSyncService

class SaveProfileLambda(
    private val viewModel: OnboardingViewModel,
    private val refreshLocation: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // refreshLocation is passed as the permission flag. A null result means there is no new
        // location, and the stored location is left as it was.
        val freshLocation = viewModel.loadCoordinates(isLocationPermissionGranted = refreshLocation)

        if (freshLocation != null) {
            viewModel.state.update { currentState ->
                currentState.copy(location = freshLocation)
            }
        }

        val existingProfile = viewModel.stateFlow.value.originalProfile
        val profileId = existingProfile?.id

        // All four checks must pass for the server call. A blank id, for example, skips it and
        // goes straight to the local fallback.
        if (existingProfile != null && profileId != null && !profileId.isBlank() && freshLocation != null) {
            when (
                val response = SocialNetworkService.updateProfileLocation(
                    viewModel.profileApi,
                    profileId,
                    latitude = freshLocation.latitude,
                    longitude = freshLocation.longitude
                )
            ) {
                is Response.Success -> {
                    val updatedProfile = response.data

                    viewModel.state.update { currentState ->
                        currentState.copy(
                            location = updatedProfile.location ?: freshLocation,
                            originalProfile = updatedProfile
                        )
                    }
                    viewModel.events.trySend(ProfileOptionalEvent(updatedProfile))
                    // Returning here skips the local fallback, so ProfileOptionalEvent is sent exactly
                    // once.
                    return@invoke
                }

                is Response.Error -> {
                    // Nothing is returned here, so control continues to the local fallback below.
                    response.failure.printStackTrace()
                }
            }
        }

        // Falls back to attaching the fresh location to the locally held profile
        val profileToSync = when {
            // Without a fresh location, the profile passes through unchanged. Without a profile,
            // it stays null.
            existingProfile != null && freshLocation != null -> existingProfile.copy(location = freshLocation)
            else -> existingProfile
        }

        // This uses data class equality, so the state is rewritten only when the attached location
        // differs from the one already held.
        if (profileToSync != existingProfile) {
            viewModel.state.update { currentState ->
                currentState.copy(originalProfile = profileToSync)
            }
        }

        viewModel.events.trySend(ProfileOptionalEvent(profileToSync))
    }
}
