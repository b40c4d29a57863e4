/*
 * Saves a user's custom note tags through the update use case and reports the outcome as a
 * Response.
 */
package app.usecase

import app.progress.usecase.UpdateUserUseCase
import app.core.ResponseFactory
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import java.util.ArrayList

class UserNoteTagsUpdater(val repository: UpdateUserUseCase) {
    suspend fun updateCustomNoteTags(user: User, customNoteTags: ArrayList<String>):  Response<Boolean> {
        return try {
            val map = hashMapOf("customNoteTags" to customNoteTags)
            // Sends the changed field as a map, together with a user copy that holds the new tags.
            repository.execute(map, user.copy(customNoteTags = customNoteTags))
            Response.Success(true)
        } catch (e: Exception) {
            // Any exception becomes a ResponseFactory result instead of propagating.
            return ResponseFactory.fromException(e)
        }
    }
}
