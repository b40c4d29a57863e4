/*
 * Provides the fragment's Compose content as a composable function object. Kind 0 draws the
 * used-features list for the current user. Any other kind wraps that same kind-0 content in the
 * app theme, whose first argument is false.
 */
package app.paywall3

import androidx.compose.runtime.Composer
import com.dalrivo.technologies.Draleto.refactor.ui.theme.DraletoTheme
import androidx.compose.runtime.currentComposer
import app.time.UsedFeaturesList
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.SubscriptionExpiredAndCancelFragment
import androidx.compose.runtime.internal.composableLambda

class ComposeContentLambda2(private val fragment: SubscriptionExpiredAndCancelFragment, private val kind: Int) :
    Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Skips recomposition when nothing has changed
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The user is read from userLiveData at composition time, and the !! throws if
                    // it holds no value yet, so it must be set before this content composes.
                    val user: User = fragment.viewModel.userLiveData.value!!
                    (@androidx.compose.runtime.Composable { UsedFeaturesList(user) } as (Composer, Int) -> Unit)(composer, 0)
                }
            }
            else -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (@androidx.compose.runtime.Composable { DraletoTheme(false) { ComposeContentLambda2(fragment, 0)(currentComposer, 0) } } as (Composer, Int) -> Unit)(composer, 0)
                }
            }
        }
    }
}
