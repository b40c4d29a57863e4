package futures

/**
 * `futures.ResultFuture` that TaskRunnable cancels with interruption (opcode 11): a [java.util.concurrent.Future].
 * Guess: the library's cancel-on-timeout lambdas of this shape (CameraX's DeferrableSurfaces and
 * Futures.makeTimeoutFuture) cancel a ListenableFuture or a ScheduledFuture, so their common type is used.
 */
typealias ResultFuture = java.util.concurrent.Future<*>
