package app.sync

import android.app.Application
import app.holder.AuthMode
import app.mealplan4.ActivityDestination
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.priveRia.CreatePriveRiaMetadataRequest
import kotlinx.coroutines.CoroutineScope

/**
 * Pipeline step. Re-initialises payments for onboarding and, if family-plan
 * metadata is stored in the preferences, joins that family plan and clears
 * the stored value.
 */
internal class PriveRiaSyncStepLambda(
    private val owner: EmailSignInHandler,
    private val application: Application,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.navigationManager.initPayments(
            application,
            true,
            ActivityDestination.ONBOARDING,
        )
        // Unlike PriveRiaSyncLambda, nothing here is caught, so a null id or invite code throws
        // out of the step.
        if (owner.draletoPreferences.priveRiaMetadata != null) {
            val request = CreatePriveRiaMetadataRequest(
                priveRiaId = owner.draletoPreferences.priveRiaMetadata!!.priveRiaId!!,
                inviteCode = owner.draletoPreferences.priveRiaMetadata!!.inviteCode!!,
            )
            owner.dispatcher.handlePriveRiaMetadata(
                metadataRequest = request,
                isPremiumFlow = false,
                authMode = AuthMode.LOGIN,
            )
            // Reached only if the join call returns normally; the stored value is then cleared.
            owner.draletoPreferences.setRequireJoinPriveRiaByInviteCode(null)
        }
    }
}
