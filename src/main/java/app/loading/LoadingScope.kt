package app.loading

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/** The coroutine scope that a view model's loading work runs in (DatabaseViewModel.loadingScope). */
class LoadingScope(val scope: CoroutineScope) {
    /** True while the view model's loading work runs (CalorieMacroViewModel.loading). */
    val loading = MutableStateFlow(false)
}
