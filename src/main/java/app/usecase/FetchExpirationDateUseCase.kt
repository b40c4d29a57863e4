/*
 * Works out when the user's premium access ends by taking the later of two dates. One is a
 * Firebase Timestamp in the user's document under "fechaFinCupon". The other is the expiration
 * date from the Qonversion entitlement check. A missing user gives an InconsistentData error. A
 * missing field, a non-success document response or a failed entitlement check counts as time
 * zero, and any thrown exception is turned into a Response by the aliased error extension.
 */
package app.usecase

import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import java.util.Date
import kotlin.math.max
import app.migrations.AppPreferences
import app.sync3.PurchaseRepository
import app.sync3.UserRepository2
import app.failures.toResponseFailure as error

class FetchExpirationDateUseCase (
    val purchaseRepository: PurchaseRepository,
    val userRepository: UserRepository2,
    sharedPreferencesDraleto : AppPreferences
    ) {

    suspend fun fetchExpirationDate(): Response<ReactivateDraletoPremiumData> {

        return try {
            val user = userRepository.getCurrentUser() ?: return Response.Error(Failure.InconsistentData())
            val userDocumentResponse = userRepository.getUserDocument(user.userID)
            // A non-Success document response is not treated as an error; it only leaves the
            // coupon date null.
            val userDocument = (userDocumentResponse as? Response.Success)?.data
            val fieldValue = userDocument?.get("fechaFinCupon")
            val timestamp = fieldValue as? com.google.firebase.Timestamp
            val timestampDate : Date? = timestamp?.toDate()
            var expirationDate: Date
            // Check the user's Qonversion entitlement
            val result =  purchaseRepository.checkQonversionEntitlement()
            val map = when(result) {
                is Response.Success -> result.data
                is Response.Error -> {
                    result.failure.printStackTrace()
                    null
                }
            }
            val dateFromQonversion = map?.expirationDate
            val timeQonversion = dateFromQonversion?.time ?: 0L
            val timeFromTimestamp = timestampDate?.time ?: 0L
            // Compare the dates and return the most recent one
            expirationDate = Date(max(timeQonversion, timeFromTimestamp))
            val draletoPremiumExpiration = ReactivateDraletoPremiumData(expirationDate = expirationDate)
            Log.d("FetchExpirationDateUseCase", "ExpirationDate: ${draletoPremiumExpiration}")
            Response.Success(draletoPremiumExpiration)
        } catch (e: Exception) {
            return e.error(e)
        }
    }
}
