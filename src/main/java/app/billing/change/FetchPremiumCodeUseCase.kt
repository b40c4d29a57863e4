/*
 * Redeems a premium code for the current user. The code is normalised, validated through the
 * purchase repository, then either reported as already used or claimed. Claiming marks the code
 * used with start and end dates, then writes premium fields remotely and saves the user locally.
 * Callers read codeResponse on success: 0 means already used, 1 means newly redeemed.
 */
package app.billing.change

import android.content.Context
import android.os.Bundle
import app.sync3.PurchaseRepository
import app.sync3.UserRepository2
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass.PremiumCode
import java.util.Calendar

class FetchPremiumCodeUseCase(
    private val context: Context,
    private val premiumCodeService: PurchaseRepository,
    private val userRepository: UserRepository2,
) {
    suspend fun fetchPremiumCode(code: String): Response<com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass.PremiumCode> {
        return try {
            // The same cleaned string is validated, marked used and stored on the user, so
            // differences in case or spacing map to one code.
            val newCodeCleaned = code.lowercase().trim()
            val resultCode = when (val response = premiumCodeService.validatePremiumCode(newCodeCleaned)) {
                is Response.Success -> response.data
                is Response.Error -> return Response.Error(response.failure)
            }
            val fechaFin = Calendar.getInstance().apply {
                // The end date is now plus the code's months, e.g. 3 months from 15 January gives
                // 15 April.
                add(Calendar.MONTH, resultCode.months)
            }
            val fechaActual = Calendar.getInstance()
            if (resultCode.used) {
                // With no current user, !! throws, and the catch turns that into Response.Error.
                val usuarioActual = userRepository.getCurrentUser()!!
                val dataAnalytics = Bundle().apply {
                    putString("userId", usuarioActual.userID)
                    // The raw input is logged next to its cleaned form.
                    putString("code", code)
                    putString("codeValidated", newCodeCleaned)
                }
                val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                firebaseAnalytics.logEvent("fetchPremiumCode", dataAnalytics)
                resultCode.codeResponse = 0
                Response.Success(resultCode)
            } else {
                premiumCodeService.markPremiumCodeUsed(newCodeCleaned, fechaActual.time, fechaFin.time)
                val usuarioActual = userRepository.getCurrentUser()!!
                usuarioActual.isPremium = true
                userRepository.updateUserFields(
                    hashMapOf(
                        "idCupon" to newCodeCleaned,
                        "fechaFinCupon" to fechaFin.time,
                        "premium" to true
                    )
                )
                userRepository.saveUserLocally(usuarioActual, "FetchPremiumCodeUseCase")
                resultCode.codeResponse = 1
                Response.Success(resultCode)
            }
        } catch (e: Exception) {
            // Any exception, including one from the repositories, becomes an error response rather
            // than propagating.
            Response.Error(e)
        }
    }
}
