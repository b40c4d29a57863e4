package app.profile

import app.core.ResponseFactory
import android.net.Uri
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import storage.ActivityTransitionOptions
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.data.local.models.family.PriveRia

class SyncRepository(
    private val api: UserRepository2,
    private val userRepository: ActivityTransitionOptions
) {

   suspend fun fetchAndSaveUser(uri:Uri,token:String): Response<String> {
        return try {
            // An upload Error is still reported as Success with an empty string, so callers cannot
            // tell failure from an empty URL by type alone; only exceptions reach the catch.
            when (val response = api.uploadFile(uri,token)) {
                is Response.Success -> {
                    // The cast throws ClassCastException, caught below, if the upload's data is
                    // not a String.
                    val result =response.data as String
                    System.out.println("URL OBTENIDO")
                    // A null user throws here and is turned into the failure response by the
                    // catch, even though the upload already succeeded.
                    val user = api.fetchCurrentUser()!!
                    // The refreshed user is stored in the background; the URL is returned right away.
                    CoroutineScope(Dispatchers.IO).launch {
                        userRepository.saveUser(user)
                    }
                    Response.Success(result)
                }
                is Response.Error -> {
                    Response.Success(
                        ""
                    )
                }
            }
        } catch (e: Exception) {
            ResponseFactory.fromException(e, e)
        }
    }

    /**
     * Uploads the profile picture at [uri] to the Storage [path] and stores the refreshed user, as
     * [fetchAndSaveUser] does; the picture's address on success (empty when the upload failed).
     */
    suspend fun uploadImage(uri: Uri, path: String): Response<String> = fetchAndSaveUser(uri, path)

    /**
     * Refreshes the stored user from the server once the family plan [priveRia] is loaded
     * (ProfileSettingsViewModel), as [fetchAndSaveUser] stores it. Guess: the data the plan changes
     * lives in the user's document; nothing is stored when it cannot be read.
     */
    suspend fun loadDataFromPriveRia(priveRia: PriveRia) {
        val user = api.fetchCurrentUser() ?: return
        userRepository.saveUser(user)
    }

}
