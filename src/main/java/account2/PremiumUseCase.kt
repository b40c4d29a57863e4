/*
 * Decides whether the user has premium access and stores the answer. hasActivePremium tries three
 * checks in order and returns at the first that grants access. restorePremium runs it, copies the
 * flag onto the stored user, saves the user and sets the analytics property, turning any exception
 * into a Response.
 */
package account2

import android.util.Log

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

import app.core.ResponseFactory
import app.sync3.AnalyticsLogger
import app.sync3.PurchaseRepository
import app.sync3.UserRepository

class PremiumUseCase(
    private val subscriptionRepository: PurchaseRepository,
    private val preferences: AnalyticsLogger,
    private val userRepository: UserRepository
) {
    suspend fun hasActivePremium(): Boolean {
        // An Error from any of the three checks counts as not premium rather than failing the
        // call.
        val hasPurchase = when (val response = subscriptionRepository.restorePurchases()) {
            is Response.Success -> response.data
            is Response.Error -> false
        }
        if (hasPurchase) return true
        val finalDate = when (val response = subscriptionRepository.hasFinalCouponDate()) {
            is Response.Success -> response.data
            is Response.Error -> false
        }
        val isPremiumByDate = finalDate
        if (isPremiumByDate) return true
        Log.d("finalDateCouponPremium", "$finalDate")

        // Reached only when neither a restored purchase nor the coupon date granted access; any
        // active purchase then does.
        val result = when (val response = subscriptionRepository.queryActivePurchases()) {
            is Response.Success -> response.data
            is Response.Error -> emptyList()
        }
        Log.d("purchases", "$result")
        return result.isNotEmpty()
    }

    suspend fun restorePremium(): Response<Boolean> {
        return try {
            val isPremium = hasActivePremium()
            // A null user makes !! throw, which the catch turns into an error Response before
            // anything is saved.
            val user = userRepository.getUser()!!.apply {
                this.isPremium = isPremium
            }
            userRepository.updateUser(user, "RestoreSubscriptionQonversionUseCase")
            preferences.setPremiumUserProperty(user.isPremium)
            Response.Success(isPremium)
        } catch (e: Exception) {
            ResponseFactory.fromException(e)
        }
    }
}
