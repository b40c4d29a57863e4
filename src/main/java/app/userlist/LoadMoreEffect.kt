package app.userlist

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The body of the LaunchedEffect that asks for the next page when the last user row shows
 * (WhatsNewContentLambda runs it as a suspend CoroutineScope block): calls [onLoadMore].
 */
class LoadMoreEffect(
    private val onLoadMore: Function0<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        onLoadMore.invoke()
        return Unit
    }
}
