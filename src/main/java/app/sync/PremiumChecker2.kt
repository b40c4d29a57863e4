/*
 * Decides premium status by trying three sources in order and stopping at the first positive one:
 * a purchase restore, a coupon-date check for the given argument, and then active purchases. An
 * Error from any source counts as not premium instead of failing. Analytics events mark the
 * restore and the final query. The public entry points wrap this in a Response.
 */
package app.sync

import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import app.sync3.PurchaseRepository
import app.sync3.UserRepository2

class PremiumChecker2(private val billing: PurchaseRepository, private val userRepository: UserRepository2, private val analytics : FirebaseAnalytics) {

    /**
     * The argument is used only by the coupon check.
     */
    suspend fun restorePremiumStatus(reason: String): Boolean {
        // Registrar el inicio del proceso de "restore" para Qonversion
        analytics.logEvent("restoreSubscriptionQonversionBefore", Bundle())
        val isPremiumQonversionRestore = when (val result = billing.restorePurchases()) {
            is Response.Success -> result.data
            is Response.Error -> false
        }
        analytics.logEvent("restoreSubscriptionQonversionAfter", Bundle())
        Log.d("isPremiumQonversionRestore", "$isPremiumQonversionRestore")

        if (isPremiumQonversionRestore) return true
        val finalDateCouponPremium = when (val result = billing.checkCouponDateForUser(reason)) {
            is Response.Success -> result.data
            is Response.Error -> false
        }
        if (finalDateCouponPremium) return true
        // This line is logged only when the coupon check was negative.
        Log.d("finalDateCouponPremium", "$finalDateCouponPremium")
        val purchases = when (val result = billing.queryActivePurchases()) {
            is Response.Success -> result.data
            is Response.Error -> emptyList()
        }
        // This event is logged even when the query failed and fell back to an empty list.
        analytics.logEvent("restoreSubscriptionByPlayBillingAfter", Bundle())
        Log.d("purchases", "$purchases")
        // Any active purchase counts, whatever its product.
        val isPremiumStandByRestore = purchases.isNotEmpty()
        return isPremiumStandByRestore
    }
    /**
     * Source errors already become false, so Error arises only from an exception thrown during the
     * checks.
     */
    suspend fun isPremiumUser(reason: String): Response<Boolean> {
        return try {
            val currentUser = (userRepository.getCurrentUser())
            val isPremiumHandler = restorePremiumStatus(reason)
            Log.d("IS_PREMIUM_USER_2", "$isPremiumHandler")
            return Response.Success(isPremiumHandler)
        } catch ( e : Exception){
            println(e)
            Response.Error(e)
        }
    }

    /** [isPremiumUser] of the user [userID] (its argument is the user id the coupon check reads), as the token login asks it. */
    suspend fun isPremium(userID: String): Response<Boolean> = isPremiumUser(userID)

    /** The same check under the name the Facebook sign-in uses. */
    suspend fun fetchPremiumStatus(userID: String): Response<Boolean> = isPremiumUser(userID)
}
