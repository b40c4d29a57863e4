package app.group

import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.social2.GroupMembershipService
import app.sync3.AddressRepository
import app.sync3.SocialRepositoryImpl
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.CreateGroupRequest
import group.model.Group2

class GroupCreator(
    private val groupApi: SocialRepositoryImpl,
    private val membership: GroupMembershipService,
    private val userRepo: UserRepository2,
    private val addressRepo: AddressRepository
) {
    suspend fun createGroup(group: Group2, name:String, latitude: Double?, longitude:Double?): Response<*> {
        return try {
            // A missing current user throws here, and the catch below turns that into an error
            // response.
            val user = userRepo.getCurrentUser()!!
            // Without explicit coordinates, fall back to the stored ones
            val addr: Pair<Double, Double>? =
                if (latitude != null && longitude != null) {
                    // Both coordinates must be given; if either is null, the stored coordinates
                    // are used instead.
                    Pair(latitude, longitude)
                } else {
                    // If the coordinate lookup fails, the group is still created, just without
                    // coordinates.
                    when (val addressResponse = addressRepo.fetchCoordinates()) {
                        is Response.Success -> addressResponse.data
                        is Response.Error -> null
                    }
                }

            val request2 = CreateGroupRequest.fromGroup(group, name, addr?.first, addr?.second, user.country)
            when (val response = groupApi.createGroup(request2, group.photoUrl)) {
                is Response.Success -> {
                    // Refreshes memberships only after the server confirms the group exists, so
                    // the new group shows up in the list.
                    membership.refreshGroups()
                    Response.Success(response.data.toGroup())
                }
                is Response.Error -> {
                    FirebaseCrashlytics.getInstance().recordException(response.failure)
                    Response.Error(response.failure)
                }
            }
        }catch (e: Exception){
            e.printStackTrace()
            // Every exception is reported and returned as an error, so callers never see a throw.
            FirebaseCrashlytics.getInstance().recordException(e)
            Response.Error(e)
        }
    }

    /**
     * [createGroup] as the create-group form calls it (SubmitGroupLambda), with the picked place's id
     * [placeId] as the group's location name (none picked: a blank name, which the request sends as no
     * location name), answered with the created group.
     */
    @JvmName("createGroupAtPlace")
    @Suppress("UNCHECKED_CAST")
    suspend fun createGroup(group: Group2, placeId: String?, latitude: Double?, longitude: Double?): Response<Group2> =
        createGroup(group, placeId ?: "", latitude, longitude) as Response<Group2>
}
