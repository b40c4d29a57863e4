package app.sync

import android.app.Activity
import app.holder.AuthMode
import app.mealplan4.ActivityDestination
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.priveRia.CreatePriveRiaMetadataRequest
import kotlinx.coroutines.CoroutineScope

/**
 * Pipeline step. Re-initialises payments for onboarding and, if family-plan
 * metadata is stored in the preferences, joins that family plan and clears
 * the stored value. Any exception is printed and swallowed.
 */
internal class PriveRiaSyncLambda(
    private val owner: AppleSignIn,
    private val activity: Activity,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The whole step, including initPayments, runs inside one try; any failure is printed and the
     * pipeline continues.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val fp = owner.draletoPreferences
        try {
            owner.navigationManager.initPayments(activity.application, true, ActivityDestination.ONBOARDING)
            // The !! on priveRiaId and inviteCode throw if either is null; that exception is
            // caught below and the stored value stays uncleared.
            if (fp.getRequireJoinPriveRiaByInviteCode() != null) {
                val request = CreatePriveRiaMetadataRequest(
                    priveRiaId = fp.getRequireJoinPriveRiaByInviteCode()!!.priveRiaId!!,
                    inviteCode = fp.getRequireJoinPriveRiaByInviteCode()!!.inviteCode!!,
                )
                owner.priveRiaRepository.handlePriveRiaMetadata(
                    metadataRequest = request,
                    isPremiumFlow = false,
                    authMode = AuthMode.LOGIN,
                )
                // Cleared only after handlePriveRiaMetadata returns, so a failed join leaves it
                // set for a later attempt.
                fp.setRequireJoinPriveRiaByInviteCode(null)
            }
        } catch (e: Exception) { e.printStackTrace() }
    }
}
