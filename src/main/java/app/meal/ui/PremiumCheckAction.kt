package app.meal.ui

import app.notifications4.startPayWallFromFragment
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * The tap on the meal calendar's weekly calorie badge (showCalories, kind 0), which shows a lock for a
 * [user] without premium: that user is sent to the paywall from the screen's fragment, as
 * PremiumExportAction sends a free user. Guess: a premium user's tap, or one made before the user
 * loads, does nothing; no paywall source name is known, so none is passed.
 */
class PremiumCheckAction(
    private val user: User?,
    private val composeParams: ComposeParams?,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val currentUser = user ?: return
        if (currentUser.isPremium) return
        val fragment = composeParams?.fragment ?: return
        startPayWallFromFragment(fragment)
    }
}
