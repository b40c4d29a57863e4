package app.family

import app.sync3.PriveRiaRepository
import com.dalrivo.technologies.Draleto.refactor.data.local.models.family.PriveRia
import javax.inject.Inject

/**
 * The family plan as the profile screens read it (ProfileSettingsViewModel): the stored plan
 * through [priveRiaRepository], and [getPriveRia] from the server.
 */
class GetPriveRiaUseCase @Inject constructor(
    val priveRiaRepository: PriveRiaRepository
) {

    /**
     * The user's family plan from the server, which then replaces the stored one
     * ([PriveRiaRepository.fetchOrCreatePriveRia] without creating one); null when there is none or
     * the request failed.
     */
    suspend fun getPriveRia(): PriveRia? = priveRiaRepository.fetchOrCreatePriveRia(false).getDataOrNull()
}
