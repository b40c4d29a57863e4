/*
 * Compose content for the benefits-lost screen, written as explicit functions of a Composer and a
 * change mask. Mode 0 draws the user profile content from the fragment's view model. Other modes
 * wrap a new mode-0 instance inside the app theme, called with false. Both skip their body when
 * the mask check passes and the composer is skipping.
 */
package app.subscription.cancel

import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.cancelSubscription.ShowBenefitsLostFragment
import com.dalrivo.technologies.Draleto.refactor.ui.theme.DraletoTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import profile.UserProfileContent

class ShowBenefitsLostContent(val fragment: ShowBenefitsLostFragment, val mode: Int) :
    Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        when (mode) {
            0 -> {
                val fragment = fragment
                // Skip when nothing changed since the last composition
                if ((p2 and 11) == 2 && (p1 as Composer).skipping) {
                    (p1 as Composer).skipToGroupEnd()
                } else {
                    // mUserViewModel must be set before composition, since the !! throws
                    // otherwise.
                    UserProfileContent(fragment.mUserViewModel!!, p1, 0)
                }
            }

            else -> {
                val fragment = fragment
                // The theme lambda builds a fresh mode-0 instance for the same fragment and calls
                // it with the current composer and a zero mask.
                if ((p2 and 11) == 2 && (p1 as Composer).skipping) {
                    (p1 as Composer).skipToGroupEnd()
                } else {
                    (@Composable { DraletoTheme(false) { ShowBenefitsLostContent(fragment, 0)(currentComposer, 0) } } as (Composer, Int) -> Unit)(p1, 0)
                }
            }
        }
    }
}
