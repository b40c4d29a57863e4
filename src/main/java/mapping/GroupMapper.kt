package mapping

import app.sync3.SocialRepositoryImpl
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.PatchGroupRequest
import group.model.Group2

/** The edit-group screen's save: sends a group's edited fields to the social service. */
class GroupMapper(private val repository: SocialRepositoryImpl) {

    /**
     * Updates the group [id] to [group]'s name, description, privacy, reach and location name. The
     * chosen place ([tempPlaceId] at [tempLatitude], [tempLongitude]) and a new local photo
     * ([tempLocalPhoto], uploaded first) go with it when set. Answers with the group as saved.
     */
    suspend fun updateGroup(
        id: Long,
        group: Group2,
        tempPlaceId: String?,
        tempLatitude: Double?,
        tempLongitude: Double?,
        tempLocalPhoto: String?,
    ): Response<Group2> {
        val request = PatchGroupRequest(
            name = group.name,
            description = group.description,
            isPrivate = group.isPrivate,
            isWorldwide = group.isWorldwide,
            locationName = group.locationName,
            placeId = tempPlaceId,
            latitude = tempLatitude,
            longitude = tempLongitude,
        )
        return when (val response = repository.updateGroup(id, request, tempLocalPhoto)) {
            is Response.Success -> Response.Success(response.data.toGroup())
            is Response.Error -> response
        }
    }
}
