package app.subscription.cancel

import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.cancelSubscription.ShowBenefitsLostFragment
import components.SettingsRowToggled
import androidx.compose.runtime.Composer
import lambdas.trackedLambda
import profile.UserProfileContent

/**
 * Compose content: mode 0 draws the profile content, other modes wrap it in a settings row.
 */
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
                    UserProfileContent(fragment.mUserViewModel!!, p1, 0)
                }
            }

            else -> {
                val fragment = fragment
                if ((p2 and 11) == 2 && (p1 as Composer).skipping) {
                    (p1 as Composer).skipToGroupEnd()
                } else {
                    SettingsRowToggled(
                        false,
                        trackedLambda(-799700408, ShowBenefitsLostContent(fragment, 0), p1),
                        p1,
                        48
                    )
                }
            }
        }
    }
}
