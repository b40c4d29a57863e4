package retry

/**
 * The remembered wrapper that runs the callback it holds (UiHelpersKt's ReplyMessage wraps its onRetry, kind 24,
 * and rebuilds it only when onRetry changes): the tree's [app.feed2.ClickLambda].
 */
typealias RetryCallback = app.feed2.ClickLambda
