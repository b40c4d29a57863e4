package app.profile.fragments

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import app.ui.itemlist.renderScreen
import app.ui.lambdas.DispatchFunction0
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.WhatsNewFragment
import com.dalrivo.technologies.Draleto.refactor.ui.theme.DraletoTheme

/**
 * The "what's new" fragment's content, in the same two layers as NotificationsContentLambda:
 * kind 0 is the screen, whose back action pops the fragment (DispatchFunction0 kind 14, the form
 * renderScreen's restart lambda, CallbackDispatcher kind 11, re-invokes it with); any other kind
 * wraps kind 0 in the app theme.
 */
class WhatsNewContent(private val fragment: WhatsNewFragment, private val kind: Int) :
    Function2<Any?, Any?, Any> {

    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        // Nothing is emitted when the inputs are unchanged and the composer may skip.
        if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else if (kind == 0) {
            (@Composable { renderScreen(DispatchFunction0(fragment, 14)) } as (Composer, Int) -> Unit)(composer, 0)
        } else {
            (@Composable { DraletoTheme(false) { WhatsNewContent(fragment, 0)(currentComposer, 0) } } as (Composer, Int) -> Unit)(composer, 0)
        }
        return Unit
    }
}
