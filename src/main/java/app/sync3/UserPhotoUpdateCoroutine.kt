/*
 * Writes a new photo URL to Firebase through the repository's user services. It sends a one-entry
 * map keyed urlFoto for the user model's id.
 */
package app.sync3

import com.dalrivo.technologies.Draleto.refactor.data.local.models.UserModel
import kotlinx.coroutines.CoroutineScope

/** Wraps the repository's photo-update 
 * coroutine launch. */
class UserPhotoUpdateCoroutine(
    private val repository: UserRepository2,
    private val userModel: UserModel,
    private val photoUrl: String,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        repository.userServices.updateUserInFirebase(userModel.id, hashMapOf("urlFoto" to photoUrl))
    }
}
