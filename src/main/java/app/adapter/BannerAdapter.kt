package app.adapter

import app.fasting.ComposerScope
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.login.views.LoginEmailFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * LoginEmailFragment's coroutine on its view's lifecycle scope: follows the view model's request
 * to continue with the saved email (ComposerScope kind 23). The trailing continuation is unused.
 */
class BannerAdapter(val fragment: LoginEmailFragment, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.loginRequest.collect(ComposerScope(fragment, 23))
    }
}
