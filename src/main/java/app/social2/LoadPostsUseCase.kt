package app.social2

import app.sync3.SocialRepositoryImpl
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.ProfileResponse

/** Loads the social profile of the user [uid], whose id the group and post lists are asked for. */
class LoadPostsUseCase(
    private val repository: SocialRepositoryImpl,
) {
    suspend fun load(uid: String): Response<ProfileResponse> = repository.getProfile(uid)
}
