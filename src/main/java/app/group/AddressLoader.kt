/*
 * Loads the current user's own address in that user's language, logs it on success, and rewraps
 * the success data or the error's failure; thrown exceptions become an error response.
 */
package app.group

import android.util.Log
import app.core.ResponseFactory
import app.sync3.AddressRepository
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class AddressLoader(
    private val addressRepo: AddressRepository,
    private val userRepo: UserRepository2
) {
    suspend fun loadAddress(): Response<*> {
        return try {
            // With no current user, `!!` throws and the catch turns that into an error.
            val user = userRepo.getCurrentUser()!!
            val myAddress = addressRepo.fetchMyAddress(user.language)
            when (myAddress) {
                is Response.Success -> {
                    Log.d("AddressData", "My Address: ${myAddress.data}")
                    Response.Success(myAddress.data)
                }
                is Response.Error -> Response.Error(myAddress.failure)
            }
        }catch (e: Exception){
            ResponseFactory.fromException(e, e)
        }
    }
}
