/*
 * Creates a social profile on the remote service and mirrors the result locally. createProfile
 * normalizes the given profile with data from the current user and the cached plan, builds a
 * request, and sends it together with the photo URL. On success it sets a preference flag, writes
 * the returned photo URL to the user fields and the saved user, and saves the profile to the local
 * source in the background. Any thrown exception becomes the returned Response.
 */
package preferences

import android.util.Log
import app.sync3.UserRepository
import app.sync3.SocialRepositoryImpl
import app.social4.LocationDataSource
import app.data.plan.PlanDataRepository
import app.migrations.AppPreferences
import app.failures.toResponseFailure as fromException
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.CreateProfileRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import profilemodel.Profile
import profilemodel.ProfileStats

class CreateProfileUseCase(
    private val userRepository:UserRepository,
    private val profileRemoteSource: SocialRepositoryImpl,
    private val dataSource: LocationDataSource,
    private val planDataCacheManager: PlanDataRepository,
    private val sharedPreferencesDraleto: AppPreferences,
) {
    suspend fun createProfile(profile: Profile):Response<Profile>{
        // The !! on the current user and on the plan data throw inside this try, so a missing user
        // or an uncached plan ends in the catch below instead of escaping.
        return try {
            val user = userRepository.getCurrentUser()!!
            val plan = planDataCacheManager.cacheFlow.value
            // Collects each daily plan's record so the days-logged stat is computed from the
            // cached plan.
            val currentDayLog = plan?.planDataImmutable!!.dailyPlans.values.map { it.dailyRecord }
            // Example: nickname " Ana " becomes "ana", while username and bio are only trimmed.
            // Premium status comes from the user, not from the input.
            val update =  profile.copy(
                nickname = profile.nickname.lowercase().trim(),
                username = profile.username.trim(),
                bio = profile.bio.trim(),
                isPremium = user.isPremium,
                stats = ProfileStats(
                    profile.stats.followersCount,
                    profile.stats.followingCount,
                    profile.stats.auraScore,
                    user.fetchTotalDaysLogged(currentDayLog)
                )
            )

            val request = CreateProfileRequest.fromProfile(
                update,
                latitude = update.location?.latitude,
                longitude = update.location?.longitude,
                language = user.databaseLanguage,
                countryCode = user.country
            )
            when(val result = profileRemoteSource.createProfileWithPhoto(request, update.photoURL)){
                is Response.Success -> {
                    // The server's returned profile replaces the input and is what callers
                    // receive.
                    val profile = result.data.toProfile()

                    sharedPreferencesDraleto.setHasDraletoSocialProfile(true)
                    // The user is read again after the request and copied with the new photo URL
                    // before saving.
                    val userCurrent = userRepository.getCurrentUser()!!
                    val currentPhoto  = result.data.photoUrl
                    userRepository.updateUserFields(
                        fields = hashMapOf("urlFoto" to currentPhoto),
                        merge = true
                    )
                    userRepository.saveUser(userCurrent.copy(photoUrl = currentPhoto), "")
                    // The local save runs on its own scope and is not awaited, so success returns
                    // before it finishes, and its errors are only logged.
                    CoroutineScope(Dispatchers.IO).launch {
                        try {
                            dataSource.saveProfile(profile)
                        } catch (e: Exception) {
                            Log.e("Social","save profile locally error",e)
                        }
                    }
                    Log.d("Social","create profile successful")
                    Response.Success(profile)

                }
                is Response.Error ->{
                    Log.e("Social","create profile error",result.failure)
                    Response.Error(result.failure)

                }
            }
        }catch (e:Exception){
            // Turns any caught exception into the Response returned to the caller.
            e.fromException(e)
        }
    }
}
