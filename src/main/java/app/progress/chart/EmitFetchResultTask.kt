package app.progress.chart

import androidx.lifecycle.LiveDataScope
import kotlin.coroutines.Continuation

/**
 * Changes the app language to [language] through the view model's ChangeAppLanguageUseCase and
 * emits its Response<Boolean>. LanguageUnitsFragment observes it (DispatchingObserver kind 6),
 * which recreates the activity on success.
 */
class EmitFetchResultTask(
    private val viewModel: ProgressViewModel,
    private val language: String,
    completion: Continuation<Unit>?,
) : suspend (LiveDataScope<Any?>) -> Unit {
    override suspend operator fun invoke(scope: LiveDataScope<Any?>) {
        scope.emit(viewModel.analytics.changeLanguage(language))
    }
}
