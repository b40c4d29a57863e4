package app.holder

import app.migrations.AppPreferences
import app.paywall.PaywallShareDataRepository
import app.paywall4.PriveRiaEvent
import app.sync3.PriveRiaRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.CancellationException

/**
 * Joins the signed-in account to the family plan ("PriveRia") of an invite once the user has signed
 * up or logged in (PriveRiaMetadataUseCase), and tells the paywall how it went.
 */
class PriveRiaAccountService(
    private val priveRiaRepository: PriveRiaRepository,
    private val paywallShareDataRepository: PaywallShareDataRepository,
    private val sharedPreferences: AppPreferences,
) {

    /**
     * Joins plan [priveRiaId] with [inviteCode]. A successful join emits FAMILY_PLAN_SUCCESS_JOINED;
     * the repository itself emits the already-member and full-plan events, and any other failure
     * emits FAMILY_PLAN_GENERIC_ERROR. The stored pending invite is cleared either way, so it is
     * not tried twice.
     */
    suspend fun processInvite(priveRiaId: Int, inviteCode: String, authMode: AuthMode) {
        val response = try {
            priveRiaRepository.joinPriveRia(priveRiaId, inviteCode)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Response.Error(e)
        }
        sharedPreferences.setRequireJoinPriveRiaByInviteCode(null)
        when (response) {
            is Response.Success -> paywallShareDataRepository.emitEvent(PriveRiaEvent.FAMILY_PLAN_SUCCESS_JOINED)
            is Response.Error -> if (response.failure != Failure.FamilyUserAlreadyMember && response.failure != Failure.PriveRiaFull) {
                paywallShareDataRepository.emitEvent(PriveRiaEvent.FAMILY_PLAN_GENERIC_ERROR)
            }
        }
    }

    /**
     * Joins plan [priveRiaId] with [inviteCode] from the paywall (PayWallViewModel.fetchPriveRiaAccount)
     * and answers the repository's response, a thrown failure as an Error; the paywall handles the
     * outcome itself, so no event is emitted here. [authMode] is null there (no sign-in step before).
     */
    suspend fun fetchAccount(priveRiaId: Int, inviteCode: String?, authMode: AuthMode?): Response<*> = try {
        priveRiaRepository.joinPriveRia(priveRiaId, inviteCode ?: "")
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Response.Error(e)
    }
}
