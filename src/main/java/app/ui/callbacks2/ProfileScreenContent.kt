/*
 * Wraps a composable body in a plain invocable object: the body is written as a composable lambda,
 * cast to a function taking a Composer and an Int, and called at once with the caller's composer.
 */
package app.ui.callbacks2

import androidx.compose.runtime.Composer
import app.prefs.keys.handleMenuActions
import app.profile.fragments.ProfileSettingsViewModel
import app.ui3.ProfileSettingsScreen
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import androidx.compose.runtime.Composable

/** Profile content body: variant 0 runs the menu action handler, every other variant renders [ProfileSettingsScreen]. */
internal class ProfileScreenContent(
    private val variant: Int,
    private val params: ComposeParams,
    private val profileViewModel: ProfileSettingsViewModel,
) : ProfileSettingsScreenContent {
    /**
     * The composer must be non-null, since !! throws otherwise; 0 is passed as the changed mask
     * instead of the incoming changed value.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        (@Composable {
        when (variant) {
            0 -> params.handleMenuActions(profileViewModel)
            1 -> ProfileSettingsScreen(params, profileViewModel)
            else -> ProfileSettingsScreen(params, profileViewModel)
        }
        } as (Composer, Int) -> Unit)(composer!!, 0)
    }
}
