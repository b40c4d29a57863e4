package progress

import androidx.lifecycle.LiveDataScope
import app.progress.chart.ProgressViewModel
import kotlin.coroutines.Continuation

/**
 * The liveData block of ComposeCallback's language change: changes the app language to [language] through the
 * progress view model's ChangeAppLanguageUseCase (held as its `analytics`) and emits the response, which the
 * screen's ResponseObserver reads. [completion] is the compiled lambda's unused continuation.
 */
class LanguageUpdateTask(
    private val viewModel: ProgressViewModel,
    private val language: String,
    completion: Continuation<Unit>?
) : suspend (LiveDataScope<Any?>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Any?>) {
        scope.emit(viewModel.analytics.changeLanguage(language))
    }
}
