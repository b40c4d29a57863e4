package app.social2

import android.net.Uri
import app.sync3.SocialRepositoryImpl
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import group.model.Post

/** Publishes a post in a group through the social service. */
class CreatePostUseCase(
    val repository: SocialRepositoryImpl,
) {
    /** Publishes [description] (with the image at [imageUri], if any) in the group [groupId]; the created post. */
    suspend fun createPost(groupId: Long, description: String, imageUri: Uri?): Response<Post> =
        when (val result = repository.createPost(groupId, description, imageUri)) {
            is Response.Success -> Response.Success(result.data.toPost())
            is Response.Error -> result
        }
}
