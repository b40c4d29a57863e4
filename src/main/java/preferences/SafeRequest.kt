package preferences

import app.sync3.SocialRepositoryImpl
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.DraletoSocialApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.UsernameAvailabilityResponse

/**
 * The social onboarding's username check: asks the social service, with the signed-in user's
 * token, whether a username can be taken.
 */
class SafeRequest(
    private val socialRepository: SocialRepositoryImpl,
    private val socialApi: DraletoSocialApi,
) {
    suspend fun requestWithResult(username: String): Response<UsernameAvailabilityResponse> =
        socialRepository.request { socialApi.checkUsernameAvailability(it, username) }
}
