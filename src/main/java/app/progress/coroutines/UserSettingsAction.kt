/*
 * Handles settings clicks for one user as a zero-argument callback, with caseId picking the
 * branch. Case 0 stamps the current time as the last automatic calories adjustment date on the
 * user's preferences, then passes a copy of them to callback. Every other case, else included,
 * checks premium status and calls callback with "CALORIES_AND_MACROS_SETTINGS" only for a
 * non-premium user; some of these cases print "click" first. So callback gets a preferences object
 * or null in case 0 and a string elsewhere, and the caller's function has to handle whichever one
 * its caseId sends.
 */
package app.progress.coroutines

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import java.util.Date

class UserSettingsAction(
    private val user: User,
    private val callback: (Any?) -> Unit,
    private val caseId: Int,
) : () -> Unit {
    override fun invoke() {
        when (caseId) {
            0 -> {
                val currentUser = user
                val onUpdatePreferences = callback
                // The date is written into the preferences that user itself holds before copy()
                // runs, so the change stays on user whatever copy() returns.
                val value = currentUser.preferences?.let { it.apply {
                    it.caloriesAndMacrosPreference.lastAutomaticCaloriesAdjustmentDate = Date()
                }.copy()
                }
                val preferences = value
                // With null preferences the callback still runs, receiving null, and no date is
                // set.
                onUpdatePreferences(preferences)
            }
            1 -> {
                val currentUser = user
                // The print comes before the premium check, so it runs for premium users too.
                println("click")
                val isPremium = currentUser.isPremium
                val value = isPremium
                // Apart from the print, a premium user gets no effect from this case.
                if (!value) {
                    callback("CALORIES_AND_MACROS_SETTINGS")
                }
            }
            // Cases 1, 4, 7, 8 and 10 print before the check, while 2, 3, 5, 6, 9, 11 and else do
            // not. Beyond that, all these cases behave the same, whatever local name the callback
            // takes.
            2 -> {
                val currentUser = user
                val isPremium = currentUser.isPremium
                val value = isPremium
                if (!value) {
                    callback("CALORIES_AND_MACROS_SETTINGS")
                }
            }
            3 -> {
                val currentUser = user
                val isPremium = currentUser.isPremium
                val value = isPremium
                if (!value) {
                    callback("CALORIES_AND_MACROS_SETTINGS")
                }
            }
            4 -> {
                val currentUser = user
                println("click")
                val isPremium = currentUser.isPremium
                val value = isPremium
                if (!value) {
                    callback("CALORIES_AND_MACROS_SETTINGS")
                }
            }
            5 -> {
                val currentUser = user
                val onNavigateToPaywall = callback
                val isPremium = currentUser.isPremium
                val value = isPremium
                if (!value) {
                    onNavigateToPaywall("CALORIES_AND_MACROS_SETTINGS")
                }
            }
            6 -> {
                val currentUser = user
                val onNavigateToPaywall = callback
                val isPremium = currentUser.isPremium
                val value = isPremium
                if (!value) {
                    onNavigateToPaywall("CALORIES_AND_MACROS_SETTINGS")
                }
            }
            7 -> {
                val currentUser = user
                val onNavigateToPaywall = callback
                println("click")
                val isPremium = currentUser.isPremium
                val value = isPremium
                if (!value) {
                    onNavigateToPaywall("CALORIES_AND_MACROS_SETTINGS")
                }
            }
            8 -> {
                val currentUser = user
                val onNavigateToPaywall = callback
                println("click")
                val isPremium = currentUser.isPremium
                val value = isPremium
                if (!value) {
                    onNavigateToPaywall("CALORIES_AND_MACROS_SETTINGS")
                }
            }
            9 -> {
                val currentUser = user
                val isPremium = currentUser.isPremium
                val value = isPremium
                if (!value) {
                    callback("CALORIES_AND_MACROS_SETTINGS")
                }
            }
            10 -> {
                val currentUser = user
                println("click")
                val isPremium = currentUser.isPremium
                val value = isPremium
                if (!value) {
                    callback("CALORIES_AND_MACROS_SETTINGS")
                }
            }
            11 -> {
                val currentUser = user
                val isPremium = currentUser.isPremium
                val value = isPremium
                if (!value) {
                    callback("CALORIES_AND_MACROS_SETTINGS")
                }
            }
            else -> {
                // Any caseId above 11 or below 0 lands here and behaves like case 2.
                val currentUser = user
                val isPremium = currentUser.isPremium
                val value = isPremium
                if (!value) {
                    callback("CALORIES_AND_MACROS_SETTINGS")
                }
            }
        }
    }
}
