package database

import android.os.Bundle
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment

/**
 * The fragment results DatabaseFragment listens to (FragmentResults.setResultListener); [kind]
 * picks the request: 0 ARGS_MEAL_CALLBACK, 1 ARGS_CALLBACK_LANGUAGE, 2 ARGS_DISMISS_CALLBACK,
 * 3 CALLBACK_FORCE_CLOSE_DATABASE, 4 USER_IS_PREMIUM_AFTER_PURCHASE.
 */
class DatabaseResultListener(private val fragment: DatabaseFragment, private val kind: Int) :
    (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, result: Bundle) {
        when (kind) {
            // Guess: a meal was logged from a sheet opened here, so the search closes as it does
            // for CALLBACK_FORCE_CLOSE_DATABASE (nothing in the tree sends this key yet).
            0 -> fragment.dismiss()
            // The database language changed: the remote search runs again for the typed text.
            1 -> fragment.searchProductsInAlgolia()
            // Guess: the detail sheet opened from this list closed, so a later tap may open one
            // again (showRecipeBottomSheet clears the same flag).
            2 -> fragment.isOpeningDetail = false
            3 -> fragment.dismiss()
            else -> if (result.getBoolean("USER_IS_PREMIUM_AFTER_PURCHASE", false)) fragment.onPremiumPurchased()
        }
    }
}
