/*
 * Searches addresses for a name and location-permission status in the current user's database
 * language, and turns any thrown exception into an error response.
 */
package app.group

import app.core.ResponseFactory
import app.location.GroupLocation
import app.location.LocationPermissionStatus
import app.sync3.AddressRepository
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class AddressFetcher(
    private val addressRepo: AddressRepository,
    private val userRepo: UserRepository2
) {
    suspend fun fetchAddress(name:String, query: LocationPermissionStatus): Response<List<GroupLocation>>{
        return try {
            val user = userRepo.getCurrentUser()
            // With no current user or no language set, the search runs in "en".
            val databaseLanguage = user?.databaseLanguage ?: "en"
            addressRepo.searchAddress(name, query, databaseLanguage)
        }catch (e: Exception){
            ResponseFactory.fromException(e, e)
        }
    }
}
