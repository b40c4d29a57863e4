/*
 * Runs one of two streak actions selected by kind, using the user and compose parameters captured
 * at construction. Kind 0 opens the paywall for a known non-premium user and does nothing for a
 * null or premium user. Any other kind navigates premium users to a fixed destination and shows
 * the streaks dialog to everyone else.
 */
package app.meal.ui

import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import composenav.ComposeNavigation
import kotlin.jvm.functions.Function0
import navhelpers.SafeNavigation
import paywall.PaywallNavigator
import streaks.StreaksDialog

/** Streak actions; [kind] selects the one that runs. */
class RepetitiveExerciseSyncContinuation(
    val user: User?,
    val composeParams: ComposeParams?,
    val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                if (user != null && user.isPremium.not()) {
                    val fragment = composeParams?.fragment
                    if (fragment != null) {
                        PaywallNavigator.open(
                            fragment, null, null, "STREAKS", 7
                        )
                    }
                }
            }

            else -> {
                if (user?.isPremium == true) {
                    SafeNavigation.navigate(ComposeNavigation.navController(composeParams), 2131427492, null)
                } else {
                    // A null user counts as non-premium on this path, and both composeParams and
                    // its fragment must be non-null here, or the double-bang calls throw.
                    StreaksDialog().show(composeParams!!.fragment!!.parentFragmentManager, "")
                }
            }
        }
    }
}
