/*
 * Starts a billing purchase for a product. It first records the current user's purchase parameters
 * through User, then launches the billing flow through PurchaseManager on the main dispatcher.
 * Exceptions are printed, reported to Crashlytics and returned as Response.Error.
 */
package account2

import android.app.Activity
import app.migrations.AppPreferences
import app.sync3.AnalyticsLogger
import app.sync3.PurchaseRepository
import app.sync3.UserRepository2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PurchaseProductUseCase(
    repository: PurchaseRepository,
    private val userRepository: UserRepository2,
    analyticsLogger: AnalyticsLogger,
    sharedPreferencesDraleto: AppPreferences
) {
    suspend fun purchaseProduct2(activity: Activity, billingProduct: ProductBillingClient): Response<Boolean> {
        return try {
            // The offer token is passed with the product details into launchBillingFlow.
            val offertoken = billingProduct.token
            val currentUser = userRepository.getCurrentUser()
            // With no current user the purchase parameters are not set, and the billing flow still
            // launches.
            if (currentUser != null) {
                User.setPurchaseParamaters(currentUser)
            }
            println("billingProduct "+billingProduct+"")
            // the billing flow has to be launched on the main thread
            withContext(Dispatchers.Main) {
                PurchaseManager.getInstance().launchBillingFlow(
                    activity,
                    billingProduct.productDetails,
                    offertoken
                )
            }

            // This is reached once launchBillingFlow returns, so Success(true) means the flow was
            // started. It does not wait for the user's choice in the billing UI.
            Response.Success(true)
        }
        catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            Response.Error(e)
        } catch (e: Failure) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            Response.Error(e)
        }
    }

    /** [purchaseProduct2] under the name the paywall's product lambdas call. */
    suspend fun purchaseProduct(activity: Activity, billingProduct: ProductBillingClient): Response<Boolean> =
        purchaseProduct2(activity, billingProduct)

    /** The billing repository the use case was built on; BillingConnectAction builds its billing client with its context. */
    val billingDataSource: PurchaseRepository = repository
}
