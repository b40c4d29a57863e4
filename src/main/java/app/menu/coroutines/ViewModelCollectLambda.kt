package app.menu.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Runs the view model's work for the given dismiss state on the IO dispatcher.
internal fun viewModelCollectLambda(
    viewModel: UserDataViewModel,
    isDismissing: Boolean
): suspend CoroutineScope.() -> Unit = {
    withContext(Dispatchers.IO) {
        // The block runs with the caller's dismiss flag on the IO dispatcher, and the returned
        // lambda resumes in the caller's scope once it completes.
        viewModelCollectLambdaBlock(viewModel, isDismissing)
    }
}
