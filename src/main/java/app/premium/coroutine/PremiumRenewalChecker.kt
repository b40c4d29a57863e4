/*
 * Checks premium status: only when the saved premium source equals "Stripe" does it ask the
 * purchase repository for the entitlement, returning an error if that entitlement will renew.
 * Every other path returns success with true.
 */
package app.premium.coroutine

import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.qonversion.android.sdk.dto.entitlements.QEntitlementRenewState
import app.migrations.AppPreferences
import app.sync3.PurchaseRepository
import app.core.ResponseFactory

//Devuelve error si la suscripción premium viene de Stripe y se va a renovar
class PremiumRenewalChecker(
    private val sharedPreferencesDraleto: AppPreferences,
    private val repository: PurchaseRepository
) {
    suspend fun checkPremium(): Response<Any> = try {
        val isFromStripe = sharedPreferencesDraleto
            .prefs.getString("SOURCE_QONVERSION_PREMIUM", "") == "Stripe"
        if (isFromStripe) {
            // A failed lookup only prints its failure and yields null, so the check then ends in
            // success.
            val qentitlement =
                when (val result = repository.checkQonversionEntitlement()) {
                    is Response.Error -> { result.failure.printStackTrace(); null }
                    is Response.Success -> result.data
                }
            if (qentitlement?.renewState == QEntitlementRenewState.WillRenew) {
                println("====== renovaraaaaa ===")
                Response.Error(
                    failure = Failure.QonversionError()
                )
            } else {
                Response.Success(true)
            }
        } else {
            Response.Success(true)
        }
    } catch (e: Exception) {
        // Any exception from reading preferences or fetching becomes an error response.
        ResponseFactory.fromException(e, e)
    }
}
