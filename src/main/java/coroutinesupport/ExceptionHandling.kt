package coroutinesupport

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException
import kotlin.coroutines.CoroutineContext

/** Passes a throwable a dispatched task threw to the coroutine exception handling of the context. */
object ExceptionHandling {
    @OptIn(InternalCoroutinesApi::class)
    @JvmStatic
    fun handle(exception: Throwable, context: CoroutineContext) {
        handleCoroutineException(context, exception)
    }
}
