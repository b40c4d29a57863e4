package completers

import androidx.concurrent.futures.CallbackToFutureAdapter

/**
 * The completer BannerPostRunnable kind 8 settles with null before cancelling the input future (CameraX's timeout
 * future): androidx's [CallbackToFutureAdapter.Completer], as app.completion.ResultCompleter; its `complete` is the
 * library's `set`.
 */
typealias ResultCompleter = CallbackToFutureAdapter.Completer<Any?>
