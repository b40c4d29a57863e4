/*
 * Computes one expiration date as the later of the subscription entitlement's expiration and a
 * coupon end date stored in the user's document. It needs a current user. A failed entitlement
 * check or document fetch only drops that source. Any thrown exception becomes an error response
 * through ResponseFactory.
 */
package account2

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import app.core.ResponseFactory
import com.google.firebase.Timestamp
import app.sync3.PurchaseRepository
import app.sync3.UserRepository2
import java.util.Date
import kotlin.math.max

class ExpirationDateFetcher(
    private val subscriptionApi: PurchaseRepository,
    private val userApi: UserRepository2
) {
    suspend fun fetchExpirationDate() = try {
        // The !! throws when there is no current user, and the catch turns that into an error
        // response.
        val user = userApi.getCurrentUser()!!

        val qonversion = when (val response = subscriptionApi.checkQonversionEntitlement()) {
            is Response.Success -> response.data
            is Response.Error -> {
                response.failure.printStackTrace()
                null
            }
        }

        val documentSnapshot = when (val response = userApi.fetchUserDocument(user.userID)) {
            is Response.Success -> response.data
            is Response.Error -> {
                null
            }
        }

        // Anything other than a Timestamp value under this key counts as no saved coupon date.
        val savedDate = documentSnapshot?.get("fechaFinCupon") as? Timestamp

        val date = savedDate?.toDate()

        // The later of the entitlement expiration and the saved coupon end date
        val expirationDate = qonversion?.expirationDate
        val time1 = expirationDate?.time ?: 0L
        val time2 = date?.time ?: 0L
        // A missing date counts as 0L. With no entitlement date and a coupon time of 1000, the
        // result is Date(1000). With neither date, the result is Date(0).
        val dateEnd = Date(max(time1, time2))
        Response.Success(dateEnd)
    } catch (ex: Exception) {
        ResponseFactory.fromException(ex)
    }
}
