/*
 * Removes a bookmark through the progress view model and reports the outcome in a snackbar. The
 * suspend function starts the removal task in the view model's scope, waits for the remote fetch,
 * and maps the fetch's response to a message and a snackbar type. The non-suspend overload wraps
 * the suspend function as a block for launch.
 */
package app.swipe

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.bookmarks.BookmarkItem
import app.format.SnackbarType
import app.format.ToastController
import app.progress.chart.FetchRemoteRecordTask
import app.progress.chart.ProgressTrackerViewModel
import app.progress.chart.RemoveDelayedEntryTask
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlin.jvm.internal.Ref
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun ShowResponseSnackbarCoroutine(
    bookmarkCoroutine: Ref.ObjectRef<*>, item: BookmarkItem,
    snackbarHostCoroutine: ToastController,
    context: Context
) {
    // A null view model skips both tasks and is reported like an error.
    val viewModel = bookmarkCoroutine.element as ProgressTrackerViewModel?
    val response = if (viewModel != null) {
        val id = item.id
        // This task is launched and not awaited, so it runs alongside the fetch below and its
        // outcome does not affect the message.
        viewModel.viewModelScope.launch(Dispatchers.IO, block = RemoveDelayedEntryTask(viewModel, id, null))
        // withContext suspends until the fetch returns. Its result must be a Response, or the cast
        // throws.
        withContext(Dispatchers.IO, FetchRemoteRecordTask(viewModel, id, null)) as Response<*>
    } else {
        null
    }
    val (message, type) = when (response) {
        is Response.Success -> {
            context.getString(R.string.remove_bookmarks) to SnackbarType.POSITIVE
        }
        is Response.Error, null -> {
            context.getString(R.string.remove_bookmark_error) to SnackbarType.NEGATIVE
        }
    }
    snackbarHostCoroutine.show(message, type)
}

/**
 * The coroutine block form of [ShowResponseSnackbarCoroutine] that a launch takes (the compiled
 * form's last argument is the completion, null on creation).
 */
@Suppress("UNUSED_PARAMETER")
fun ShowResponseSnackbarCoroutine(
    bookmarkCoroutine: Ref.ObjectRef<*>, item: BookmarkItem,
    snackbarHostCoroutine: ToastController,
    context: Context,
    completion: Continuation<*>?
): suspend CoroutineScope.() -> Unit = {
    ShowResponseSnackbarCoroutine(bookmarkCoroutine, item, snackbarHostCoroutine, context)
}
