/*
 * Resolves a latitude/longitude pair by trying three sources in turn: the location provider's
 * current location, then the stored address from AddressRepository, then the location on the
 * user's social profile, returning null when none yields a value.
 */
package app.social.data

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.LocationProvider
import app.sync3.AddressRepository
import app.sync3.SocialRepository
import app.sync3.UserRepository2

class LocationResolver(
    val locationProvider: LocationProvider,
    val profileRepository: AddressRepository,
    val socialApi: SocialRepository,
    val userRepository: UserRepository2,
) {

    suspend fun resolveLocation(userId: String?): Pair<Double, Double>? {
        locationProvider.getCurrentLocation()?.let { return it }

        // Fall back to the stored location
        val result = profileRepository.getAddress()
        if (result is Response.Success) return result.data

        // Fall back to the location on the user's profile
        val effectiveUserId = userId ?: userRepository.getCurrentUser()?.userID.orEmpty()
        val registered = socialApi.getProfile(effectiveUserId)
        // An error response skips straight to the null result.
        if (registered is Response.Success) {
            registered.data.toProfile().location?.let { return Pair(it.latitude, it.longitude) }
        }

        return null
    }
}
