package completers

/** A future still pending, which BannerPostRunnable kind 8 cancels once its completer is settled: [java.util.concurrent.Future]. */
typealias PendingFuture = java.util.concurrent.Future<*>
