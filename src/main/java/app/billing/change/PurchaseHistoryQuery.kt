/*
 * Runs the repository's product-details query and, on any exception, prints the stack trace,
 * records it in Crashlytics and returns Response.Error instead of throwing.
 */
package app.billing.change

import app.sync3.PurchaseRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.google.firebase.crashlytics.FirebaseCrashlytics

class PurchaseHistoryQuery(
    private val repository: PurchaseRepository
) {
    suspend fun queryPurchaseHistory(): Any {
        return try {
            repository.queryProductDetails()
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            Response.Error(e)
        }
    }
}
