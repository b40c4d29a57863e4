package app.loading

import kotlinx.coroutines.CoroutineScope

/** The coroutine scope that a view model's loading work runs in (DatabaseViewModel.loadingScope). */
class LoadingScope(val scope: CoroutineScope)
