/*
 * Logs one analytics tap event to Firebase, carrying the current user's premium status as the
 * string "true" or "false"; kind chooses which event is sent.
 */
package app.usecase

import android.os.Bundle
import android.util.Log
import app.sync3.AnalyticsLogger
import app.sync3.UserRepository2

class MealEventLogger(
    private val analytics: AnalyticsLogger,
    private val userRepository: UserRepository2,
    private val kind: Int
) {
    suspend fun run() {
        // Only 0 logs copyMealTap; every other value, negative ones included, logs
        // recalculateMealsTap.
        when (kind) {
            0 -> {
                // The !! makes run throw NullPointerException when there is no current user,
                // before anything is logged; the same holds in the other branch.
                val currentUser = userRepository.getCurrentUser()!!
                Log.d("logEvent", "---------- copyMealTap ==============")
                val bundle = Bundle().apply { putString("isPremium", currentUser.isPremium.toString()) }
                analytics.firebaseAnalytics.logEvent("copyMealTap", bundle)
            }
            else -> {
                val currentUser = userRepository.getCurrentUser()!!
                val bundle = Bundle().apply { putString("isPremium", currentUser.isPremium.toString()) }
                Log.d("logEvent", "---------- recalculateMealTap $bundle==============")
                analytics.firebaseAnalytics.logEvent("recalculateMealsTap", bundle)
            }
        }
    }
}
