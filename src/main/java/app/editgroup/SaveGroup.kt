/*
 * Builds an updated group from the edited state and the original group, then sends it through the
 * view model's mapper. On success it logs an event and emits GroupSaved on the action channel. On
 * failure it clears isSaving and stores the mapped error.
 */
package app.editgroup

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import app.location.permission.ErrorMapper
import group.model.Group2
import kotlinx.coroutines.flow.update

internal class SaveGroup(
    private val state: EditGroupUiState,
    private val group: Group2,
    private val viewModel: NutritionScoreViewModel,
) {
    suspend operator fun invoke() {
        // A photo counts as a new local upload only when its string differs from the stored URL,
        // so an unchanged photo yields null.
        val newPhotoUrl = state.photo?.toString()?.takeIf { it != group.photoUrl }
        // Worldwide groups and groups without a picked location get no location name. Fields this
        // screen does not edit are copied from the original group.
        val finalGroup = Group2.create(
            id = group.id,
            ownerProfileId = group.ownerProfileId,
            photoUrl = state.photo?.toString() ?: group.photoUrl,
            name = state.name,
            description = state.description,
            createdAt = group.createdAt,
            isPrivate = state.isPrivate,
            isWorldwide = state.isWorldwide,
            locationName = if (state.isWorldwide || state.location == null) null
            else state.location.address,
            membersCount = group.membersCount,
            relationship = group.relationship,
            followingsWhoFollow = group.followingsWhoFollow,
            followingsWhoFollowCount = group.followingsWhoFollowCount,
        )

        // Place id and coordinates come from the picked location and are all null when none was
        // picked.
        when (val r = viewModel.mapper.updateGroup(
            id = group.id,
            group = finalGroup,
            tempPlaceId = state.location?.placeId,
            tempLatitude = state.location?.latitude,
            tempLongitude = state.location?.longitude,
            tempLocalPhoto = newPhotoUrl,
        )) {
            is Response.Success<*> -> {
                viewModel.autocompleteHandler.logSimpleEvent("groupEdit")
                viewModel.actionChannel.trySend(GroupSaved)
            }

            is Response.Error -> viewModel.uiStateFlow.update {
                it.copy(isSaving = false, errorFailure = ErrorMapper.map(r.failure))
            }
        }
    }
}
