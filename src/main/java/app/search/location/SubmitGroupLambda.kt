/*
 * Builds a group from the current form state and asks preferences to create it with the chosen
 * location's place id and coordinates. On success it notifies the feed refresh coordinator with
 * the member role, logs a groupCreateComplete analytics event, clears isLoading, and sends
 * GoalSyncService with the new group id on the action channel. On failure it records the exception
 * with Crashlytics and stores the mapped error.
 */
package app.search.location

import android.os.Bundle
import app.location.permission.ErrorMapper
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.GroupRole as GroupRole2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.google.firebase.crashlytics.FirebaseCrashlytics
import group.model.Group2
import kotlinx.coroutines.flow.update

class SubmitGroupLambda(private val viewModel: LocationSearchViewModel) {
    suspend operator fun invoke() {
        val currentState = viewModel.stateFlow.value
        // Only the description is trimmed; the name is sent exactly as typed.
        val data = Group2.createWithDefaults(0L,
            description = currentState.description.trim(),
            photoUrl = currentState.photo.toString(),
            isPrivate = currentState.isPrivate,
            isWorldwide = currentState.isWorldwide,
            name = currentState.name
        )
        val hh = viewModel.stateFlow.value.location
        val response = viewModel.preferences.createGroup(data, hh?.placeId, hh?.latitude, hh?.longitude)
        when (response) {
            is Response.Success -> {
                // State is read again after the request, so the analytics event reflects the form
                // as it is now.
                val currentStateNotWorld = viewModel.stateFlow.value
                viewModel.socialFeedRefreshCoordinator.onGroupCreated(response.data, GroupRole2.MEMBER)
                val name = currentStateNotWorld.name
                val location = if (currentStateNotWorld.isWorldwide) "Worldwide" else {
                    currentStateNotWorld.location?.run {
                        // The city is only shown for locations in the United States
                        val locationList = if (setOf("United States", "Estados Unidos").contains(country)) {
                            listOf(city, state, country)
                        } else {
                            listOf(state, country)
                        }
                        locationList.filterNot { it.isBlank() }.joinToString(", ")
                    } ?: ""
                }
                viewModel.analyticsTracker.logEvent(
                    Bundle().apply {
                        putString("name", name)
                        putString("location", location)
                        putBoolean("privacy", currentStateNotWorld.isPrivate)
                    },
                    "groupCreateComplete"
                )
                viewModel.stateFlow.update { it.copy(isLoading = false) }
                viewModel.actionChannel.trySend(GoalSyncService(response.data.id))
            }

            is Response.Error -> {
                FirebaseCrashlytics.getInstance().recordException(response.failure)
                viewModel.stateFlow.update { it.copy(isLoading = false, errorFailure = ErrorMapper.map(response.failure)) }
            }
        }
    }
}
