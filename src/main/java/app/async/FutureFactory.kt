package app.async

import com.google.common.util.concurrent.ListenableFuture

/**
 * Guess: starts the next asynchronous step from the previous step's result; the transform callbacks
 * (app.healthconnect.BottomPaddingInsetsListener.apply) chain futures through it.
 */
fun interface FutureFactory {
    operator fun invoke(input: Any?): ListenableFuture<*>
}
