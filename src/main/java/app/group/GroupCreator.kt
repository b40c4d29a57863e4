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

    /** The groups created from this device's form, by their order of creation (1, 2, ...); kept while the app runs. */
    private val cachedGroups = mutableMapOf<Int, Group2>()

    /** The signed-in user's id, as the create-group form names the group's admins and members; blank without a user. */
    suspend fun getUserId(): String = userRepo.getCurrentUser()?.userID.orEmpty()

    /**
     * Creates the form's [group] ([createGroup], at the stored coordinates) with [photo] as its picture and
     * answers the created group and whether its picture is a new one. Guess: without a new [photo] the
     * picture of [selectedGroup], the group the form was opened on, is kept; a failure is thrown.
     */
    suspend fun submitGroup(selectedGroup: Group2?, group: Group2, photo: android.net.Uri?): Pair<Group2, Boolean> {
        val photoUrl = photo?.toString() ?: selectedGroup?.photoUrl ?: group.photoUrl
        val imageChanged = photo != null
        return when (val response = createGroup(group.copy(photoUrl = photoUrl), group.locationName, null, null)) {
            is Response.Success -> Pair(response.data, imageChanged)
            is Response.Error -> throw response.failure
        }
    }

    /** The groups created from the form so far ([saveGroupsToCache]). */
    fun getCachedGroups(): Map<Int, Group2> = cachedGroups.toMap()

    /** Keeps [groups] as the created groups, in place of the ones before. */
    fun saveGroupsToCache(groups: Map<Int, Group2>) {
        cachedGroups.clear()
        cachedGroups.putAll(groups)
    }
}
