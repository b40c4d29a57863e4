/*
 * Logs an Instacart button-tap analytics event, then exports the shopping-list request through the
 * import repository. Any exception from the export comes back as a failure response instead of
 * being thrown.
 */
package app.shoppinglist

import android.os.Bundle
import android.util.Log
import app.core.ResponseFactory
import app.sync3.AnalyticsLogger
import app.sync3.ImportDataRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.instacart.ShoppingListInstaCartRequest

class InstaCartSender(
    private val getImportDatabase: ImportDataRepository,
    private val firebaseAnalytics: AnalyticsLogger
) {
    suspend fun sendToInstaCart(shoppingListInstaCartRequest: ShoppingListInstaCartRequest): Response<*> {
        return try {
            // Analytics exceptions are printed and swallowed here, so a logging failure still lets
            // the export below run.
            try {
                Log.d("LogEvent","=== instaCartBtnTap =====")
                firebaseAnalytics.getFirebaseAnalytics()
                    .logEvent(Bundle(), "instaCartBtnTap")
            }catch (e : Exception){e.printStackTrace()}
            getImportDatabase.exportToInstaCart(shoppingListInstaCartRequest)
        } catch (e: Exception) {
            // Export exceptions become a Response through ResponseFactory rather than reaching the
            // caller.
            ResponseFactory.fromException(e)
        }
    }
}
