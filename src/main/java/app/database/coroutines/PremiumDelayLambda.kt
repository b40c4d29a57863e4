package app.database.coroutines

import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment
import kotlinx.coroutines.delay

/** For premium users, waits briefly and then updates the search state with 1. */
class PremiumDelayLambda(private val fragment: DatabaseFragment) {
    suspend operator fun invoke() {
        // Throws if the user view model is null, even for non-premium users.
        if (fragment.mUserViewModel!!.isPremium) {
            // Waits 270 ms before the update.
            delay(270)
            fragment.updateSearchState(1)
        }
    }
}
