package app.userlist

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The body of the LaunchedEffect that asks for the next page when the last user row shows
 * (WhatsNewContentLambda runs it as a suspend CoroutineScope block): calls [onLoadMore].
 * [completion] is the compiled lambda's unused continuation.
 */
class LoadMoreEffect(
    private val onLoadMore: Function0<*>,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        onLoadMore.invoke()
    }
}
