/*
 * Picks a picture URL for the signed-in user. It returns the stored pictureURL when that is not
 * empty. Otherwise it asks the repository to turn a letter image path, built from the name, into a
 * download URL. With an empty name it returns an empty string. Any exception becomes an error
 * through ResponseFactory.
 */
package app.holder

import app.core.ResponseFactory
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import app.sync3.UserRepository2
import kotlin.random.Random

class ProfilePictureLoader(
    private val apiService: UserRepository2
) {
    suspend fun resolveProfilePicture(): Response<String> {
        return try {
            val user = apiService.fetchCurrentUser()!!
            println("user.name ${user.name}")
            when {

                // A null pictureURL throws here and ends up as an error, without falling through
                // to the letter image.
                user.pictureURL!!.isNotEmpty() -> Response.Success(user.pictureURL)
                user.name.isNotEmpty() -> {
                    val letter = user.name
                    // nextInt's upper bound is exclusive, so the name "Ana" gives letra_a_0.png up
                    // to letra_a_15.png.
                    val filename = "letra_${letter[0].lowercase()}_${Random.nextInt(0, 16)}.png"
                    val ruta = "gs://profile-assets.example/imagenes_letras_perfil/$filename"

                    when (val response = apiService.fetchDownloadUrl(ruta)) {
                        is Response.Success<*> -> Response.Success(response.data.toString())
                        is Response.Error -> Response.Error(response.failure)
                    }
                }
                else -> Response.Success("")
            }
        } catch (e: Exception) {
            ResponseFactory.fromException(e)
        }
    }
}
